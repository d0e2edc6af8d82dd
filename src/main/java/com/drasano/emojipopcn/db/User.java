/*
 * Holds one user's record as ten long fields, each with a plain getter and setter. There is no
 * validation and no persistence, so any value, including a negative one, is stored and returned as
 * given, and every field starts at zero when the object is constructed.
 */
package com.drasano.emojipopcn.db;

public class User {

	private long id;
	private long solved;
	private long lv;
	private long skipCount;
	private long deleteCount;
	private long sound;
	private long starCount;
	private long keyHash;
	private long fbAward;
	private long paidUser;
	
    public long getPaidUser() {
		return paidUser;
	}

	public void setPaidUser(long paidUser) {
		this.paidUser = paidUser;
	}

	public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
    
    public long getSolved() {
        return solved;
    }

    public void setSolved(long solved) {
        this.solved = solved;
    }
    
    public long getLv() {
        return lv;
    }

    public void setLv(long lv) {
        this.lv = lv;
    }
    
    public long getSkipCount() {
        return skipCount;
    }

    public void setSkipCount(long skipCount) {
        this.skipCount = skipCount;
    }
    
    public long getStarCount() {
        return starCount;
    }

    public void setStarCount(long starCount) {
        this.starCount = starCount;
    }
    
    public long getDeleteCount() {
        return deleteCount;
    }

    public void setDeleteCount(long deleteCount) {
        this.deleteCount = deleteCount;
    }
    
    public long getSound() {
        return sound;
    }

    public void setSound(long sound) {
        this.sound = sound;
    }
    
    public long getKeyHash() {
        return keyHash;
    }

    public void setKeyHash(long keyHash) {
        this.keyHash = keyHash;
    }
    
    public long getFbAward() {
        return fbAward;
    }

    public void setFbAward(long fbAward) {
        this.fbAward = fbAward;
    }
}
