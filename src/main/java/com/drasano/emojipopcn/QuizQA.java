/*
 * Builds the letter tiles for one quiz answer: the answer's characters, one per tile, plus filler
 * tiles, shuffled together. The public getters share one lazy prepare step. It strips spaces from
 * the answer, splits it into characters and then picks a filler strategy by reflection from the
 * language code. It uses a public method named code plus "Prepare" if one exists, otherwise
 * latinPrepare, which draws random characters from the method named code plus "Rubbish" found in
 * the constructor. Both strategies store the combined tiles in answerList and the filler alone in
 * rubbishList.
 */
package com.drasano.emojipopcn;

import android.content.Context;

import com.drasano.emojipopcn.db.Quiz;
import com.drasano.emojipopcn.db.WordsMap;
import com.drasano.emojipopcn.db.WordsMapHandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Random;
import java.util.Set;

public class QuizQA {
	/**
	 * Tiles per row; with kMaxAnswersAvailable at 21 the board holds at most three rows.
	 */
	private static int kAnswersPerLine = 7;
	private static int kMaxAnswersAvailable = 21;
	private static int kMaxShuffleTries = 1000;
	private ArrayList<String> answerList;
	private String normalizedAnswer;
	private Quiz quiz;
	private ArrayList<String> rubbishList;
	private Boolean prepared = false;
	private String langCode;
	private Context context;
	/**
	 * Distinct answer characters, used to strip filler that matches the answer and to tell answer
	 * tiles apart when shuffling; answerArray keeps every character in order, repeats included.
	 */
	private HashSet<String> answerSet;
	private ArrayList<String> answerArray ;
	private int answerLength;
	/**
	 * Filler generator found by name; getMethod finds only public methods, so the Rubbish methods
	 * below must stay public under these names. It stays null when nothing matches, and
	 * latinPrepare's catch then falls back to enRubbish.
	 */
	private Method rubbish;
	
	
  public QuizQA(String lCode, Quiz q, Context context) {
  	this.langCode = lCode;
  	this.quiz = q;
  	this.context = context;
  	this.answerSet = new HashSet<String>();
  	this.answerArray = new ArrayList<String>();
  	try {
			rubbish = QuizQA.class.getMethod(langCode + "Rubbish");
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
  }
  
  /**
   * Each getter runs prepare only on first use; later calls return the same cached list.
   */
  public ArrayList<String> getRubbishList() {
  	if (!prepared) {
  		prepare();
  	}
  	return rubbishList;
  }
  
  public ArrayList<String> getAnswerList() {
  	if (!prepared) {
  		prepare();
  	}
    return answerList;
  }
  
 	public String getNormalizedAnswer() {
 		if (!prepared) {
  		prepare();
  	}
    return normalizedAnswer;
  }
 	
 	private void prepare() {
 		// Only plain spaces are removed; each remaining UTF-16 char then becomes one tile.
 		this.normalizedAnswer = quiz.getAnswer().replaceAll(" ","");
 		this.answerLength = normalizedAnswer.length();
 		for (int i = 0; i < answerLength; i++) {
 			 String ans = normalizedAnswer.substring(i, i + 1);
 			 this.answerSet.add(ans);
 			 this.answerArray.add(ans);
 		}
 		try {
			// The shown Prepare methods are tw, hk, cn and jp; any other code throws
			// NoSuchMethodException and takes the latinPrepare path. Errors thrown inside the
			// chosen method are only printed.
			Method doPrepare = QuizQA.class.getMethod(langCode + "Prepare");
			try {
				doPrepare.invoke(this);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
		} catch (NoSuchMethodException e) {
			latinPrepare();
		}
 		prepared = true;
 	}


 	private void latinPrepare() {
 		int answerCount = this.normalizedAnswer.length();
 		
 		// Rows needed at seven tiles each, capped at three, then the tile total. Five letters give
 		// 1 row and max(7,14)=14 tiles; 10 letters give 2 rows and 14; 16 letters give 3 rows and
 		// the fixed 21. An answer of 21 or more letters gets no filler.
 		float availableLines = (float)Math.min(Math.ceil((float)answerCount/kAnswersPerLine), 3);
 		int fillWidthAnswerCount = (int)(availableLines==3?kMaxAnswersAvailable:Math.max(kAnswersPerLine*availableLines,14));
 		ArrayList<String> answerMappingList = new ArrayList<String>(Arrays.asList(this.normalizedAnswer.split("")));
 		// split("") can yield empty strings; removing them leaves exactly one entry per answer
 		// character.
 		answerMappingList.removeAll(Arrays.asList(new String[]{"", null}));
 		ArrayList<String> rubbishAnswerList = new ArrayList<String>();
 		
 		// Filler is drawn with replacement, so it may repeat itself or match answer letters.
 		while (answerMappingList.size() < fillWidthAnswerCount) {
 			String result;
 			try {
				result = (String)this.rubbish.invoke(this);
			} catch (Exception e) {
				e.printStackTrace();
				result = enRubbish();
			}
 			rubbishAnswerList.add(result);
 			answerMappingList.add(result);
 		}
 		Collections.shuffle(answerMappingList, new Random(System.nanoTime()));
 		this.answerList = answerMappingList;
 		this.rubbishList = rubbishAnswerList;
 	}
 	
 	
 	/**
 	 * The four Prepare methods are public because prepare finds them by name; each passes its
 	 * fixed list as the last-resort filler source.
 	 */
 	public void	twPrepare() {
 	this.chinesePrepare("死火夠字加多些先好玩無臭蟲一係就用我眼不見為潔");
 	}
 	
	public void	hkPrepare() {
 		this.chinesePrepare("死火啦唔夠字加多些咁先好玩無臭蟲一係就用我眼不見為潔");
 	}
 	
 	public void	cnPrepare() {
 		this.chinesePrepare("死火够字加多些先好玩无臭蟲一係就用我眼不见为洁");
 	}
 	
 	public void	jpPrepare() {
 		this.chinesePrepare("アイウエオカガキギクグケゲコゴサザシジスズセゼソゾタダチヂッツ" +
 												"ヅテデトドナニヌネノハバパヒビピフブプヘベペホボポマミムメモ" +
 												"ャヤユヨラリルレロワあいうえおかがきぎくぐけげこごさざしじすずせぜそぞ" +
 												"ただちぢつづてでとどなにぬねのはばぱひびぴふぶぷへべぺほぼぽまみむめもやゆよらりるれろわ");
 		}
 	
 	/**
 	 * Filler comes from words mapped to the quiz's image ids, then its category, then charsList.
 	 * Answer characters are removed after the image-id stage and again after the last stage, so no
 	 * filler tile repeats one.
 	 */
 	private void	chinesePrepare(String charsList) {
 		int kCharListLength = charsList.length();
 		WordsMapHandler wMapHandler = new WordsMapHandler(this.context);
 		Set<String> rubbishSet = new HashSet<String>();
 		WordsMap wMap;

 		for (String imgid : this.quiz.getImgIdArray()) {
 			wMap = wMapHandler.findByMapping(imgid);
 			if(wMap != null) {
 				union(rubbishSet, wMap.getWordSet());
 			}
 		}
 		
 		Iterator<String> iterator = answerSet.iterator();
 	  while (iterator.hasNext()){
 	  	rubbishSet.remove(iterator.next());
 	  }
 	    	  
 	  //if the wordset has less words, fill the rubbishSet by category map
 	  int rubbishLength = Math.max(kMaxAnswersAvailable - answerLength, 0);
 	  // rubbishLength tops the board up to 21 tiles: a 4-character answer needs 17 filler, one of
 	  // 21 or more needs none. The category lookup runs only when the image-id words fall short.
 	  if(rubbishSet.size() < rubbishLength) {
	 	  wMap = wMapHandler.findByMapping(this.quiz.getCategory());
	 	  if(wMap != null) {
	 		  union(rubbishSet, wMap.getWordSet());
	 	  }
	 	  
	 	 //if still not enough, fill with hard coded list.
	 	  if(rubbishSet.size() < rubbishLength) {
	 		  for (int i = 0; i < kCharListLength; i++) {
	 			  rubbishSet.add(charsList.substring(i, i + 1));
	 		  }
	 	  }
 	  }
 	  rubbishSet.removeAll(answerSet);
 	  
 	 ArrayList<String> rubbishArray = new ArrayList<String>();
 	 ArrayList<String> answerMappingList = new ArrayList<String>();
 	 iterator = rubbishSet.iterator();
 	 while (iterator.hasNext()){
 		String rubbish = iterator.next();
 		rubbishArray.add(rubbish);
 	 }
 	 
 	 Collections.shuffle(rubbishArray, new Random(System.nanoTime()));
 	 
 	 //pick up needed words.
	 for (int i = rubbishArray.size()-1; i >= rubbishLength; i--){
	  rubbishArray.remove(i);
	 }
 	 
	 // Answer characters go in with repeats; filler taken from the set has none.
	 iterator = answerArray.iterator();
	 while (iterator.hasNext()){
		String ans =  iterator.next();
		answerMappingList.add(ans);
	 }
	 
	 iterator = rubbishArray.iterator();
	 while (iterator.hasNext()){
		 String ans =  iterator.next();
		 answerMappingList.add(ans);
	  }
 		
 	 this.answerList = answerMappingList;
 	 this.rubbishList = rubbishArray;
 	 
 	 // The answer-first order built above is only a starting point; this call reshuffles it.
 	 this.strictShuffleForAnswer(kMaxShuffleTries);
 		}
 	
 	/**
 	 * Adds every element of set2 to set1, leaving set2 unchanged.
 	 */
 	private void union(Set<String> set1, Set<String> set2) {
 		Iterator<String> iterator = set2.iterator();
 	  while (iterator.hasNext()){
 	  	set1.add(iterator.next());
 	  }
 	}
 	
 	/**
 	 * Reshuffles until no two answer tiles are side by side. After triesLeft shuffles the last
 	 * order is kept, as with too little filler there may be no such order.
 	 */
 	private void	strictShuffleForAnswer(int triesLeft) {
 		Collections.shuffle(this.answerList, new Random(System.nanoTime()));
 		Boolean isPassed = true;
 		String c1 = this.answerList.get(0);
 		String c2;
 		for (int i=1; i<this.answerList.size(); i++) {
 			c2 = this.answerList.get(i);
 			// A pair fails only when both tiles are answer characters. After chinesePrepare's
 			// removals no filler is in answerSet, so membership marks answer tiles.
 			isPassed = isPassed && (!this.answerSet.contains(c1) || !this.answerSet.contains(c2));
 			c1 = c2;
 		}
 		// Each retry is a recursive call, up to triesLeft frames deep. With 12 answer tiles and 9
 		// filler no order can separate them, since that takes at least 11 filler, so all 1000
 		// tries run.
 		if (!isPassed && triesLeft > 1) this.strictShuffleForAnswer(triesLeft - 1);
 	}
 	
 	/**
 	 * Each Rubbish method returns one character picked uniformly from its fixed list, with a new
 	 * Random per call; latinPrepare reaches them by name.
 	 */
 	public String twRubbish() {
 		Random random = new Random(); 
 		String charsList = "死火夠字加多些先好玩無臭蟲一係就用我眼不見為潔";
 		int i = random.nextInt(charsList.length());
 		return charsList.substring(i, i + 1);
 	}
 	
	public String cnRubbish() {
 		Random random = new Random(); 
 		String charsList = "死火够字加多些先好玩无臭蟲一係就用我眼不见为洁";
 		int i = random.nextInt(charsList.length());
 		return charsList.substring(i, i + 1);
	}
	
	public String hkRubbish() {
 		Random random = new Random(); 
 		String charsList = "死火啦唔夠字加多些咁先好玩無臭蟲一係就用我眼不見為潔";
 		int i = random.nextInt(charsList.length());
 		return charsList.substring(i, i + 1);
	}
	
	public String jpRubbish() {
 		Random random = new Random(); 
 		String charsList = "アイウエオカガキギクグケゲコゴサザシジスズセゼソゾタダチヂッツ" +
												"ヅテデトドナニヌネノハバパヒビピフブプヘベペホボポマミムメモ" +
												"ャヤユヨラリルレロワあいうえおかがきぎくぐけげこごさざしじすずせぜそぞ" +
												"ただちぢつづてでとどなにぬねのはばぱひびぴふぶぷへべぺほぼぽまみむめもやゆよらりるれろわ";
 		int i = random.nextInt(charsList.length());
 		return charsList.substring(i, i + 1);
	}
 	
 	public String enRubbish() {
 		Random random = new Random(); 
 		String charsList = "SUNGLAEBOKWRMTVCHPIXYFDJZQ";
 		int i = random.nextInt(charsList.length());
 		return charsList.substring(i, i + 1);
	}
 	
 	public String frRubbish() {
 		Random random = new Random(); 
 		String charsList = "JUSDEPOMHTGLÂACRIFNKWYBVÉXQZÔÇÈËÊÏÀ";
 		int i = random.nextInt(charsList.length());
 		return charsList.substring(i, i + 1);
 	}
 	
 	public String deRubbish() {
 		Random random = new Random(); 
 		String charsList = "ERDBISMLCHKUFTANPGWÜOJÖXZVÄYß";
 		int i = random.nextInt(charsList.length());
 		return charsList.substring(i, i + 1);
 	}
 	
 	public String itRubbish() {
 		Random random = new Random(); 
 		String charsList = "REGINADCUOTMPLSBVHÀFZWXKQYÈJ";
 		int i = random.nextInt(charsList.length());
 		return charsList.substring(i, i + 1);
 	}
 	
 	public String esRubbish() {
 		Random random = new Random(); 
 		String charsList = "PLAYESÑCFÉNGROUMIÍTDBÚKHJVÁWÓZQX";
 		int i = random.nextInt(charsList.length());
 		return charsList.substring(i, i + 1);
 	}
 	
 	public String ptRubbish() {
 		Random random = new Random(); 
 		String charsList = "BOLICHESAMRFUTNDPZÉJÃÓVÁGÔQÇYKXÍÕÚÊ";
 		int i = random.nextInt(charsList.length());
 		return charsList.substring(i, i + 1);
 	}
}
