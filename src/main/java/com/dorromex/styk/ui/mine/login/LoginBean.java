/*
 * Holds three strings for an account: phone, username and token, each null until its setter runs,
 * with no logic or validation.
 */
package com.dorromex.styk.ui.mine.login;

public class LoginBean {
    private String phone;
    private String username;
    private String token;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
