/*
 * Plain holder for a new group's name, image, joining link and creation date and time, all public
 * strings set once by the constructor.
 */
package com.dalronia.kharchabook.models;

public class CreateGroupModel {

    public String groupName;
    public String groupImage;
    public String joiningLink;
    public String groupCreatedDate;
    public String groupCreatedTime;


    public CreateGroupModel(String groupName, String groupImage, String joiningLink, String groupCreatedDate, String groupCreatedTime) {
        this.groupName = groupName;
        this.groupImage = groupImage;
        this.joiningLink = joiningLink;
        this.groupCreatedDate = groupCreatedDate;
        this.groupCreatedTime = groupCreatedTime;
    }


}
