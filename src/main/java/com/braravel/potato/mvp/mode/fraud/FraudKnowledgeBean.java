package com.braravel.potato.mvp.mode.fraud;

/**
 * One anti-fraud article: its title and the page that a tap opens.
 */
public class FraudKnowledgeBean {
    private String title;
    private String url;

    public String getTitle() {
        return this.title;
    }

    public String getUrl() {
        return this.url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
