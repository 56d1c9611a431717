package com.belvalin.eshimin.home.meta;

/**
 * One of the user's own channels: its name and icon url.
 */
public class UserChannelMeta {
    private String name;

    private String url;

    public String getName()
    {
        return this.name;
    }

    public String getUrl()
    {
        return this.url;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }
}
