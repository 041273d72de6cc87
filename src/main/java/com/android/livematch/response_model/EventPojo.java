/*
 * Carries the fields of one event that are needed to join it: event, meeting and scraping ids, the
 * live flag and the meeting password. The fields are public, so they can be read directly as well
 * as through the accessors. The only constructor needs all five values.
 */
package com.android.livematch.response_model;

public class EventPojo {

    public String EventID;
    public String MeetingID;
    public String ScrapingID;
    public boolean IsLive;

    public  String Password;


    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }



    public String getScrapingID() {
        return ScrapingID;
    }

    public void setScrapingID(String scrapingID) {
        ScrapingID = scrapingID;
    }

    public String getEventID() {
        return EventID;
    }

    public void setEventID(String eventID) {
        EventID = eventID;
    }
    /**
     * The accessors for IsLive are isLive and setLive, unlike isIsLive in
     * EventGetAllResponse.DataBean.
     */
    public boolean isLive() {
        return IsLive;
    }

    public void setLive(boolean live) {
        IsLive = live;
    }

    public String getMeetingID() {
        return MeetingID;
    }

    public void setMeetingID(String meetingID) {
        MeetingID = meetingID;
    }

    public EventPojo(String eventID, String meetingID,String scrapingid, boolean isLive,String password)
    {
        this.EventID = eventID;
        this.MeetingID = meetingID;
        this.ScrapingID = scrapingid;
        this.IsLive= isLive;
        this.Password = password;
    }
}
