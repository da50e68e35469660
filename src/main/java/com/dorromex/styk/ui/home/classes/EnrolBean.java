/*
 * Enrol form data: the grades to choose from, the majors as plain strings, and the sign-up fee as
 * a string.
 */
package com.dorromex.styk.ui.home.classes;

import java.util.List;

public class EnrolBean {
    /**
     * Each grade pairs an id with a display name.
     */
    private List<GradeBean> grade;
    /**
     * Major names only, with no ids.
     */
    private List<String> major;
    /**
     * The fee stays a string, so convert it before doing any arithmetic.
     */
    private String sign_money;

    public List<GradeBean> getGrade() {
        return grade;
    }

    public void setGrade(List<GradeBean> grade) {
        this.grade = grade;
    }

    public List<String> getMajor() {
        return major;
    }

    public void setMajor(List<String> major) {
        this.major = major;
    }

    public String getSign_money() {
        return sign_money;
    }

    public void setSign_money(String sign_money) {
        this.sign_money = sign_money;
    }

    public static class GradeBean {
        private String id;
        private String grade_name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getGrade_name() {
            return grade_name;
        }

        public void setGrade_name(String grade_name) {
            this.grade_name = grade_name;
        }
    }
}
