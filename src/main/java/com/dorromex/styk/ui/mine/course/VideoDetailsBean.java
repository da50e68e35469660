/*
 * Reply for one class's details. data carries the class id, its buy flag, name, price, counts,
 * text content, cover image and the list of its videos. VideoDatailsAdapter shows the videoInfo
 * entries and uses each video_id to open the detail screen. The price and the counts arrive as
 * strings.
 */
package com.dorromex.styk.ui.mine.course;

import java.util.List;

public class VideoDetailsBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String id;
        /**
         * The only int field here; every other field of the class is a string or the video list.
         */
        private int buy;
        private String class_name;
        /**
         * The price exactly as sent, a string, so parse it before comparing or adding.
         */
        private String money;
        /**
         * buy_number, class_count and click_count are count strings as the server sends them, so
         * parse them before doing arithmetic.
         */
        private String buy_number;
        private String class_count;
        private String click_count;
        private String content;
        private String img_url;
        /**
         * The class's videos. When this is null, VideoDatailsAdapter.addData adds nothing and only
         * redraws.
         */
        private List<VideoInfoBean> videoInfo;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getBuy() {
            return buy;
        }

        public void setBuy(int buy) {
            this.buy = buy;
        }

        public String getClass_name() {
            return class_name;
        }

        public void setClass_name(String class_name) {
            this.class_name = class_name;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getBuy_number() {
            return buy_number;
        }

        public void setBuy_number(String buy_number) {
            this.buy_number = buy_number;
        }

        public String getClass_count() {
            return class_count;
        }

        public void setClass_count(String class_count) {
            this.class_count = class_count;
        }

        public String getClick_count() {
            return click_count;
        }

        public void setClick_count(String click_count) {
            this.click_count = click_count;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public List<VideoInfoBean> getVideoInfo() {
            return videoInfo;
        }

        public void setVideoInfo(List<VideoInfoBean> videoInfo) {
            this.videoInfo = videoInfo;
        }

        /**
         * One video: its id, passed as video_id to CouresDetailActivity, and the name shown in its
         * row.
         */
        public static class VideoInfoBean {
            private String video_id;
            private String name;

            public String getVideo_id() {
                return video_id;
            }

            public void setVideo_id(String video_id) {
                this.video_id = video_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
