/*
 * Plain data holder for a course-detail answer, three levels deep: this outer object wraps a
 * DataBeanon, which holds two int counters and a DataBean of eight text fields. Each level is
 * reached only through its getData accessor. The contract's view receives the middle DataBeanon
 * level rather than this wrapper. No field is checked or defaulted, so any level never set reads
 * as null and the counters read as 0.
 */
package com.dorromex.styk.ui.mine.course.couresdetails;

public class CouresDetailBean {
    private DataBeanon data;

    public DataBeanon getData() {
        return data;
    }

    public void setData(DataBeanon data) {
        this.data = data;
    }

    /**
     * Middle level: watch and buy are plain ints, so an absent value cannot be told apart from 0.
     */
    public static class DataBeanon {
        private int watch;
        private int buy;
        private DataBean data;

        public int getWatch() {
            return watch;
        }

        public void setWatch(int watch) {
            this.watch = watch;
        }

        public int getBuy() {
            return buy;
        }

        public void setBuy(int buy) {
            this.buy = buy;
        }

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        /**
         * Innermost level; all eight fields are Strings, category_id included, so any numeric
         * comparison needs parsing by the caller.
         */
        public static class DataBean {
            private String name;
            private String teacher;
            private String introduce;
            /**
             * Underscored field names carry into the accessor names, such as getImg_url and
             * getPreview_video_url, so renaming a field renames its accessors too.
             */
            private String img_url;
            private String link_url;
            private String preview_video_url;
            private String category_id;
            private String category_name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getTeacher() {
                return teacher;
            }

            public void setTeacher(String teacher) {
                this.teacher = teacher;
            }

            public String getIntroduce() {
                return introduce;
            }

            public void setIntroduce(String introduce) {
                this.introduce = introduce;
            }

            public String getImg_url() {
                return img_url;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

            public String getLink_url() {
                return link_url;
            }

            public void setLink_url(String link_url) {
                this.link_url = link_url;
            }

            public String getPreview_video_url() {
                return preview_video_url;
            }

            public void setPreview_video_url(String preview_video_url) {
                this.preview_video_url = preview_video_url;
            }

            public String getCategory_id() {
                return category_id;
            }

            public void setCategory_id(String category_id) {
                this.category_id = category_id;
            }

            public String getCategory_name() {
                return category_name;
            }

            public void setCategory_name(String category_name) {
                this.category_name = category_name;
            }
        }
    }
}
