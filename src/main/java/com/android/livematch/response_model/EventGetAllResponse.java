/*
 * Holds the reply from the event list endpoint: a status, a message and a list of events. Data is
 * null until it is set, so callers should check it before iterating.
 */
package com.android.livematch.response_model;

import java.util.List;

public class EventGetAllResponse {

    private String Status;
    private String Message;
    private List<DataBean> Data;

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    /**
     * One event: its id and name, the two teams and their logo references, and the meeting id,
     * password and scraping id that go with it. IsLive and StatsAvailable are primitive booleans,
     * so they read false until they are set.
     */
    public static class DataBean {

        private String EventID;
        private String EventName;
        private String Team1;
        private String Team2;
        private String Team1Logo;
        private String Team2Logo;
        private String MeetingID;
        private String Password;
        private String ScrapingID;
        private boolean IsLive;
        /**
         * Kept as the raw text; nothing here parses it into a date.
         */
        private String EventDateTime;
        private boolean StatsAvailable;



        public String getPassword() {
            return Password;
        }

        public void setPassword(String password) {
            Password = password;
        }

        public String getEventID() {
            return EventID;
        }

        public void setEventID(String EventID) {
            this.EventID = EventID;
        }

        public String getEventName() {
            return EventName;
        }

        public void setEventName(String EventName) {
            this.EventName = EventName;
        }

        public String getTeam1() {
            return Team1;
        }

        public void setTeam1(String Team1) {
            this.Team1 = Team1;
        }

        public String getTeam2() {
            return Team2;
        }

        public void setTeam2(String Team2) {
            this.Team2 = Team2;
        }

        public String getTeam1Logo() {
            return Team1Logo;
        }

        public void setTeam1Logo(String Team1Logo) {
            this.Team1Logo = Team1Logo;
        }

        public String getTeam2Logo() {
            return Team2Logo;
        }

        public void setTeam2Logo(String Team2Logo) {
            this.Team2Logo = Team2Logo;
        }

        public String getMeetingID() {
            return MeetingID;
        }

        public void setMeetingID(String meetingID) {
            MeetingID = meetingID;
        }

        public String getScrapingID() {
            return ScrapingID;
        }

        public void setScrapingID(String scrapingID) {
            ScrapingID = scrapingID;
        }

        /**
         * Named with an "is" prefix on the IsLive field, so callers use isIsLive rather than
         * isLive.
         */
        public boolean isIsLive() {
            return IsLive;
        }

        public void setIsLive(boolean live) {
            IsLive = live;
        }

        public boolean isStatsAvailable() {
            return StatsAvailable;
        }

        public void setStatsAvailable(boolean statsAvailable) {
            StatsAvailable = statsAvailable;
        }

        public String getEventDateTime() {
            return EventDateTime;
        }

        public void setEventDateTime(String eventDateTime) {
            EventDateTime = eventDateTime;
        }
    }
}
