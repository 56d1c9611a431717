/*
 * Holds a set of action, image, id, event and sort attributes as plain mutable fields, each read
 * and replaced through its own getter and setter, with no validation, derived values or behaviour
 * linking them.
 */
package com.belvalin.eshimin.home.meta;

public class ChannelMeta {
    /**
     * Until a setter runs, the String fields stay null, authentication is false, and eventId and
     * sort are 0, so a reader cannot tell an unset number from an explicit zero.
     */
    private String actionParameter;

    private String actionType;

    private String actionUrl;

    private boolean authentication;

    private int eventId;

    private String id;

    private String imageUrl;

    private String imageWord;

    /**
     * sort is kept exactly as set; nothing here compares instances by it or limits its range, so
     * any ordering is left to the caller.
     */
    private int sort;

    public String getActionParameter()
    {
        return this.actionParameter;
    }

    public String getActionType()
    {
        return this.actionType;
    }

    public String getActionUrl()
    {
        return this.actionUrl;
    }

    public boolean getAuthentication()
    {
        return this.authentication;
    }

    public int getEventId()
    {
        return this.eventId;
    }

    public String getId()
    {
        return this.id;
    }

    public String getImageUrl()
    {
        return this.imageUrl;
    }

    public String getImageWord()
    {
        return this.imageWord;
    }

    public int getSort()
    {
        return this.sort;
    }

    public void setActionParameter(String actionParameter)
    {
        this.actionParameter = actionParameter;
    }

    public void setActionType(String actionType)
    {
        this.actionType = actionType;
    }

    public void setActionUrl(String actionUrl)
    {
        this.actionUrl = actionUrl;
    }

    public void setAuthentication(boolean authentication)
    {
        this.authentication = authentication;
    }

    public void setEventId(int eventId)
    {
        this.eventId = eventId;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public void setImageUrl(String imageUrl)
    {
        this.imageUrl = imageUrl;
    }

    public void setImageWord(String imageWord)
    {
        this.imageWord = imageWord;
    }

    public void setSort(int sort)
    {
        this.sort = sort;
    }
}
