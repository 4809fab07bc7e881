/*
 * Bundles a user id, friend and block flags, and an int position. All four are fixed by the
 * constructor and can be changed later through setters.
 */
package com.braravel.potato.mvp.mode.im;

public class BlockSucMode {
    /**
     * user id
     */
    private Object id;
    /**
     * 是否是好友
     */
    private boolean isFriend;
    /**
     * 是否屏蔽
     */
    private boolean isBlock;
    /**
     * 返回的position
     */
    private int position;

    /**
     * There is no no-arg constructor, so all four values must be given when an instance is
     * created.
     */
    public BlockSucMode(Object id, boolean isFriend, boolean isBlock, int position) {
        this.id = id;
        this.isFriend = isFriend;
        this.isBlock = isBlock;
        this.position = position;
    }

    public Object getId() {
        return id;
    }

    public int getPosition() {
        return position;
    }

    public boolean isBlock() {
        return isBlock;
    }

    public boolean isFriend() {
        return isFriend;
    }

    /**
     * Writes the isBlock field that isBlock() reads. The accessor names drop the "is" prefix only
     * on the setter side.
     */
    public void setBlock(boolean block) {
        isBlock = block;
    }

    public void setFriend(boolean friend) {
        isFriend = friend;
    }

    public void setId(Object id) {
        this.id = id;
    }

    public void setPosition(int position) {
        this.position = position;
    }
    
}
