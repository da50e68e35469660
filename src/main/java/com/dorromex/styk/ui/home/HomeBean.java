/*
 * Home page payload made of four lists: the slider, the nav grid, the notices and the videos. Nav
 * entries feed HomeNavAdapter, which shows their title and img. Videos take id, name and img from
 * TreatCoursesBean through HotViewoBean. Each list stays null until it is set.
 */
package com.dorromex.styk.ui.home;

import java.util.List;

public class HomeBean {
    private List<SliderBean> slider;
    private List<NavBean> nav;
    private List<NoticeBean> notice;
    private List<VideoBean> video;

    public List<SliderBean> getSlider() {
        return slider;
    }

    public void setSlider(List<SliderBean> slider) {
        this.slider = slider;
    }

    public List<NavBean> getNav() {
        return nav;
    }

    public void setNav(List<NavBean> nav) {
        this.nav = nav;
    }

    public List<NoticeBean> getNotice() {
        return notice;
    }

    public void setNotice(List<NoticeBean> notice) {
        this.notice = notice;
    }

    public List<VideoBean> getVideo() {
        return video;
    }

    public void setVideo(List<VideoBean> video) {
        this.video = video;
    }

    /**
     * A slider entry holds only an image path.
     */
    public static class SliderBean {
        private String img;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }

    /**
     * A grid tile. HomeNavAdapter shows its img and title, and MoneBean reuses every field.
     */
    public static class NavBean {
        private String img;
        private String title;
        /**
         * jump_type, category_id and url are held as strings; nothing in this class reads them.
         */
        private String jump_type;
        private String category_id;
        private String url;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getJump_type() {
            return jump_type;
        }

        public void setJump_type(String jump_type) {
            this.jump_type = jump_type;
        }

        public String getCategory_id() {
            return category_id;
        }

        public void setCategory_id(String category_id) {
            this.category_id = category_id;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * A notice headline with its id and name.
     */
    public static class NoticeBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Adds no fields; it is a home video row with id, name and img.
     */
    public static class VideoBean extends HotViewoBean {
    }
}
