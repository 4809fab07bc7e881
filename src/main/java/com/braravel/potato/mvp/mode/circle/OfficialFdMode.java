package com.braravel.potato.mvp.mode.circle;

/**
 * The official notice over the circle feed. content may hold a {url} mark where url goes.
 */
public class OfficialFdMode {
    private String content;
    private String url;
    private Long createTime;
    private String name;

    public String getContent() {
        return this.content;
    }

    public String getUrl() {
        return this.url;
    }

    public Long getCreateTime() {
        return this.createTime;
    }

    public String getName() {
        return this.name;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setName(String name) {
        this.name = name;
    }
}
