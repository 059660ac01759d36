/*
 * Data object holding a user ID, a requester, a date string and an @t-annotated createdAt Date. It
 * can be built empty and filled through setters, or through two constructors, one setting user and
 * requester and the other also setting the date string.
 */
package app.model;

import f.e.d.y.t;

import java.util.Date;

public class RequestRecord {

    @t
    private Date createdAt;

    /**
     * The field named Date is a String; in type positions such as getCreatedAt's return type, Date
     * still names the imported java.util.Date.
     */
    private String userId,requestedBy,Date;

    public RequestRecord() {
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public String getRequestedBy() {
        return requestedBy;
    }

    public void setRequestedBy(String requestedBy) {
        this.requestedBy = requestedBy;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Leaves both the date string and createdAt null.
     */
    public RequestRecord(String userId, String requestedBy) {
        this.userId = userId;
        this.requestedBy = requestedBy;
    }

    public RequestRecord(String userId, String requestedBy, String date) {
        this.userId = userId;
        this.requestedBy = requestedBy;
        this.Date = date;
    }

}
