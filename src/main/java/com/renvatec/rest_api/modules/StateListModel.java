/*
 * Holds a state entry as three strings (name, state ID and image path), each null until set, with
 * only the implicit no-argument constructor.
 */
package com.renvatec.rest_api.modules;

public class StateListModel {


    private String Name;

    private String StateID;

    private String ImagePath;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getStateID() {
        return StateID;
    }

    public void setStateID(String stateID) {
        StateID = stateID;
    }

    public String getImagePath() {
        return ImagePath;
    }

    public void setImagePath(String imagePath) {
        ImagePath = imagePath;
    }
}
