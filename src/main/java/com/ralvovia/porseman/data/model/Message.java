package com.ralvovia.porseman.data.model;

/**
 * A message to the editors, sent as a JSON body; Gson uses the field names as keys.
 */
public class Message {
    private String title;
    private String message;
    private String userName;
    private String email;
    private String mobile;

    public Message(String title, String message, String userName, String email, String mobile) {
        this.title = title;
        this.message = message;
        this.userName = userName;
        this.email = email;
        this.mobile = mobile;
    }
}
