/*
 * Holds the login endpoint's reply. It has a status and message, a nested user record in Data, and
 * the session and SDK values: web domain, app and SDK key and secret pairs, the user email and a
 * token. Every top-level field is a String except Data, and fields that are never set stay null.
 */
package com.android.livematch.response_model;

public class LoginResponse {

    private String Status;
    /**
     * Null until it is set, so callers should check it before reading user details.
     */
    private DataBean Data;
    private String Message;
    private String WebDomain;
    private String AppSecret;
    private String AppKey;
    private String UserEmail;
    private String Token;
    private String SdkSecret;
    private String SdkKey;


    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }


    public String getWebDomain() {
        return WebDomain;
    }

    public void setWebDomain(String webDomain) {
        WebDomain = webDomain;
    }

    public String getAppSecret() {
        return AppSecret;
    }

    public void setAppSecret(String appSecret) {
        AppSecret = appSecret;
    }

    public String getAppKey() {
        return AppKey;
    }

    public void setAppKey(String appKey) {
        AppKey = appKey;
    }

    public String getUserEmail() {
        return UserEmail;
    }

    public void setUserEmail(String userEmail) {
        UserEmail = userEmail;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

    public String getSdkSecret() {
        return SdkSecret;
    }

    public void setSdkSecret(String sdkSecret) {
        SdkSecret = sdkSecret;
    }

    public String getSdkKey() {
        return SdkKey;
    }

    public void setSdkKey(String sdkKey) {
        SdkKey = sdkKey;
    }

    /**
     * The signed-in user's account record: ids, name, password, device id and the joining, expiry
     * and last-login timestamps. The timestamps are kept as strings and not parsed. IsPaid is a
     * primitive boolean, so it reads false until it is set.
     */
    public static class DataBean {

        private String UserID;
        private String UserName;
        private String Password;
        private String JoiningDate;
        private String ExpiryDate;
        private String DeviceID;
        private String LastLoginDateTime;
        private String AdminID;
        private boolean IsPaid;

        public String getUserID() {
            return UserID;
        }

        public void setUserID(String UserID) {
            this.UserID = UserID;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public String getPassword() {
            return Password;
        }

        public void setPassword(String Password) {
            this.Password = Password;
        }

        public String getJoiningDate() {
            return JoiningDate;
        }

        public void setJoiningDate(String JoiningDate) {
            this.JoiningDate = JoiningDate;
        }

        public String getExpiryDate() {
            return ExpiryDate;
        }

        public void setExpiryDate(String ExpiryDate) {
            this.ExpiryDate = ExpiryDate;
        }

        public String getDeviceID() {
            return DeviceID;
        }

        public void setDeviceID(String DeviceID) {
            this.DeviceID = DeviceID;
        }

        public String getLastLoginDateTime() {
            return LastLoginDateTime;
        }

        public void setLastLoginDateTime(String LastLoginDateTime) {
            this.LastLoginDateTime = LastLoginDateTime;
        }

        public String getAdminID() {
            return AdminID;
        }

        public void setAdminID(String AdminID) {
            this.AdminID = AdminID;
        }

        /**
         * The getter is named isIsPaid after the IsPaid field, so callers use that name.
         */
        public boolean isIsPaid() {
            return IsPaid;
        }

        public void setIsPaid(boolean IsPaid) {
            this.IsPaid = IsPaid;
        }
    }
}
