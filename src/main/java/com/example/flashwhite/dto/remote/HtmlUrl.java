/*
 * Gson model with one field, the html string, filled by name.
 */
package com.example.flashwhite.dto.remote;

/**
 * HTML of a payment page.
 */
public class HtmlUrl {
    private String html;

    public String getHtml() {
        return html;
    }
}
