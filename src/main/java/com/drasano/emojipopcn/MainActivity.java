/*
 * onCreate loads the user, logs the access and sets up the ads before it builds one TextView: the
 * quiz's display on the first line and its tiles, joined by spaces, on the second. onPause passes
 * the pause to the ads and saves the user state, and onResume passes the resume to the ads.
 */
package com.drasano.emojipopcn;

import android.app.Activity;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.TextView;

import com.drasano.emojipopcn.ads.SWavesAds;
import com.drasano.emojipopcn.db.Quiz;
import com.drasano.emojipopcn.db.QuizDataHandler;

import java.util.List;

/**
 * Start of the app: loads the user, logs the access, prepares the ads and shows the first new quiz
 * of the user's level with its tiles. With no quiz stored the screen stays empty.
 */
public class MainActivity extends Activity {
	private SWavesAds ads;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must run first, because the quiz query below reads the level from the user it
		// loads.
		UserState.sharedState().initState(this);
		// The device's ANDROID_ID secure setting is the identifier sent with the access event.
		RestAPIHelper.access(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
		ads = new SWavesAds();
		ads.init(this);
		
		TextView screen = new TextView(this);
		List<Quiz> quizes = new QuizDataHandler(this).findAllNewQuiz(UserState.sharedState().getUser().getLv());
		if(!quizes.isEmpty()){
			Quiz quiz = quizes.get(0);
			// The "cn" code picks Chinese tiles; QuizQATest shows this code drawing filler from
			// the words map when an image id has a row.
			QuizQA qa = new QuizQA("cn", quiz, this);
			screen.setText(quiz.getDisplay() + "\n" + TextUtils.join(" ", qa.getAnswerList()));
		}
		setContentView(screen);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		ads.onPause();
		// Saving on pause keeps any counts changed since initState.
		UserState.sharedState().saveState();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		ads.onResume();
	}
}
