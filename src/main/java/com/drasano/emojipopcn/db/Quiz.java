/*
 * Carries one quiz's fields between the database handlers and the screen, with unchecked get/set
 * pairs. Only getImgIdArray derives anything: it splits the image id string into separate ids.
 */
package com.drasano.emojipopcn.db;

/**
 * Plain value holder for one quiz row. imgids is a comma-separated list of image ids. This class
 * does no database access itself.
 */
public class Quiz {

	private long id;
	private String qid;
	private String word;
	/**
	 * QuizDataHandlerTest shows that a quiz whose answer is null is rejected on insert, and
	 * createQuiz then returns -1.
	 */
	private String answer;
	private String display;
	/**
	 * findAllNewQuiz filters on this; MainActivity passes the user's level to it.
	 */
	private int level;
	private int done;
	private String imgids;
	/**
	 * QuizDataHandlerTest expects findOrderedNewQuiz to sort by this number across levels: qnum 1,
	 * 2, 3 gave b, c, a.
	 */
	private int qnum;
	/**
	 * This may be null; WordsMapHandler.findByMapping returns null for a null key without
	 * querying.
	 */
	private String category;
	
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
    
    public String getQid() {
        return qid;
    }

    public void setQid(String qid) {
        this.qid = qid;
    }
    
    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }
    
    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
    
    public String getDisplay() {
        return display;
    }

    public void setDisplay(String display) {
        this.display = display;
    }
    
    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
    
    public int getDone() {
        return done;
    }

    public void setDone(int done) {
        this.done = done;
    }
    
    public String getImgids() {
        return imgids;
    }

    public void setImgids(String imgids) {
        this.imgids = imgids;
    }
    
    /**
     * "1,2" gives ["1","2"]. Spaces are kept, so "1, 2" gives " 2". Trailing empty parts are
     * dropped, so "1,2," also gives two ids, while "" gives one empty id. A null imgids throws
     * NullPointerException.
     */
    public String[] getImgIdArray() {
        return imgids.split(",");
    }
    
    public int getQnum() {
        return qnum;
    }

    public void setQnum(int qnum) {
        this.qnum = qnum;
    }
    
    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
