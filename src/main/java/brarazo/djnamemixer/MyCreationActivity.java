/*
 * Shows the user's saved mixes. On creation it resets shared mixer state, scans the
 * DjNameMixerPlus folder on external storage and lists AppConstants.selectedPaths through an
 * AudioListAdapter. The back row and the system back key both leave through onBackPressed, which
 * reopens MainActivity.
 */
package brarazo.djnamemixer;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;

import unnamed.AppConstants;
import unnamed.AudioListAdapter;
import unnamed.BaseActivity;
import unnamed.FolderScanner;

public class MyCreationActivity extends BaseActivity implements View.OnClickListener{

	private LinearLayout backButton;
	private ListView creationList;
	private FolderScanner myCreations;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				 	 		 WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        initViews();
        // Both values are static and shared. The list is cleared before the scan because the
        // adapter below is built over this same list.
        Mixer.mixerReady = false;
        AppConstants.selectedPaths.clear();
        myCreations = new FolderScanner();
        myCreations.scan(Environment.getExternalStorageDirectory().getAbsolutePath()+"/DjNameMixerPlus/");
        AudioListAdapter listAdapter = new AudioListAdapter(AppConstants.selectedPaths, MyCreationActivity.this);
        creationList.setAdapter(listAdapter);
	}
	
	private void initViews(){
		backButton = (LinearLayout)findViewById(R.id.llBackForMyCreation);
		backButton.setOnClickListener(this);
		creationList = (ListView)findViewById(R.id.lvMyCreation);
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.llBackForMyCreation)
			onBackPressed();
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The static flag is set before startActivity, so it is already in place when MainActivity
		// is created.
		brarazo.djnamemixer.Splash.Splesh.MainActivity.isReturning = true;
		startActivity(new Intent(this, MainActivity.class));
		finish();
	}

}
