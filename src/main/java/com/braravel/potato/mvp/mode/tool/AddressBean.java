/*
 * Models one node of a nested address tree whose children are further AddressBean nodes, and
 * exposes each node's name as its wheel text so the bean can be handed to a wheel picker from the
 * com.zyyoona7.wheel library.
 */
package com.braravel.potato.mvp.mode.tool;

import java.io.Serializable;
import java.util.ArrayList;

import com.zyyoona7.wheel.IWheelEntity;

public class AddressBean implements Serializable, IWheelEntity {

    /**
     * Stays null for nodes built with the no-argument or two-argument constructor, so readers must
     * null-check before descending.
     */
    private ArrayList<AddressBean> child;
    private String id;
    private String name;

    public AddressBean() {
    }

    public AddressBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public AddressBean(String id, String name, ArrayList<AddressBean> child) {
        this.id = id;
        this.name = name;
        this.child = child;
    }

    public ArrayList<AddressBean> getChild() {
        return this.child;
    }

    public String getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    @Override
    public String getWheelText() {
        return this.name;
    }

    public void setChild(ArrayList<AddressBean> child) {
        this.child = child;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
