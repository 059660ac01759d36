/*
 * Plain data object for a coin request: requester, user ID, a date string and a separate createdAt
 * Date carrying the @t annotation. The no-argument constructor and getter and setter pairs allow
 * building it empty and filling it by property; the three-argument constructor leaves createdAt
 * null.
 */
package app.model;

import f.e.d.y.t;

import java.util.Date;

public class CoinRequest {
    public CoinRequest() {
    }
    @t
    private Date createdAt;

    public Date getCreatedAt(){
        return createdAt;
    }

    public void setCreatedAt(Date date){
        this.createdAt = date;
    }

    private String requestedBy, userId, date;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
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

    public CoinRequest(String userId, String requestedBy, String date) {
        this.userId = userId;
        this.requestedBy = requestedBy;
        this.date = date;
    }

}
