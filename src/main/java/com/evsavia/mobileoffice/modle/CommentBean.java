/*
 * Holds one comment record: the function it belongs to, the user's ID and name, a title and
 * content, a level value, the commentator and a time, each a String that starts null. Getters and
 * setters simply read and write these fields.
 */
package com.evsavia.mobileoffice.modle;

public class CommentBean {
    private String functionID;
    private String userID;
    private String userName;
    private String title;
    private String content;
    /**
     * The level is text, so any numeric comparison needs parsing by the caller.
     */
    private String startLevel;
    private String commentator;
    private String time;

    public String getFunctionID() {
        return functionID;
    }

    /**
     * All setters are final, so a subclass may override the getters but cannot intercept writes.
     */
    public final void setFunctionID(String functionID) {
        this.functionID = functionID;
    }

    public String getUserID() {
        return userID;
    }

    public final void setUserID(String userID) {
        this.userID = userID;
    }

    public String getUserName() {
        return userName;
    }

    public final void setUserName(String userName) {
        this.userName = userName;
    }

    public String getTitle() {
        return title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public String getStartLevel() {
        return startLevel;
    }

    public final void setStartLevel(String startLevel) {
        this.startLevel = startLevel;
    }

    public String getCommentator() {
        return commentator;
    }

    public final void setCommentator(String commentator) {
        this.commentator = commentator;
    }

    public String getTime() {
        return time;
    }

    public final void setTime(String time) {
        this.time = time;
    }
}
