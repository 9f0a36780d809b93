/*
 * Shows one page in a WebView inside an action-bar activity. onCreate configures the view and
 * chooses its content in order: first the page named by the NAVIGATION_PAGE extra under the
 * Custompage330649 asset folder, if staysInAssetFolder accepts it; then the history saved in the
 * Bundle; then the URL held in a string resource. Lifecycle callbacks are reported to
 * ActivityLifecycleHelper, and pause and resume also reach the WebView and the cookie sync. The
 * back key walks page history first, and the refresh item reloads the page and hosts the progress
 * indicator.
 */
package com.calderen.videocalls;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Custompage330649 extends SherlockActivity {
    /**
     * -1 means unresolved: onCreate asks ActionBarHelper for a style only while it is still -1,
     * and onStart reapplies the result on every start.
     */
    int actionBarStyle = -1;
    private static ListProvider listHelper = new ListProvider();
    private int pendingIndex = -1;
    WebView webView;

    boolean restoreEnabled = true;
	/**
	 * Null until onCreateOptionsMenu runs, or when the menu has no refresh item; showProgress and
	 * hideProgress do nothing meanwhile, and progressPending carries a request across that gap.
	 */
	private MenuItem refreshItem; 
	boolean progressPending = false;


    boolean geolocationEnabled = false;
    private boolean zoomEnabled = true ;


    // Invokes a no-argument WebView method by name, ignoring it when unavailable.
    private void callWebViewMethod(String name) {
        if (webView != null) {
            try {
                // getMethod finds only public methods; where no public method of that name exists
                // it throws NoSuchMethodException and the call is skipped, as is any exception
                // thrown inside it. For example, "onPause" ends in webView.onPause().
                Method m = WebView.class.getMethod(name);
                m.invoke(webView);
            }
            catch (NoSuchMethodException e) {}
            catch (IllegalAccessException e) {}
            catch (InvocationTargetException e) {}
        }
    }

    // Returns true when the path of the given URL has no parent-directory segment.
    private static boolean staysInAssetFolder(String url) {
        String path = Uri.parse(url).getPath();
        if (path == null) {
            return false;
        }
        for (String segment : path.split("[/\\\\]")) {
            // Tabs, carriage returns and line feeds are stripped first, so a segment such as
            // ".\t." also counts as "..".
            if (segment.replaceAll("[\\t\\n\\r]", "").equals("..")) {
                return false;
            }
        }
        return true;
    }

    
	protected final void showProgress() {
		if (refreshItem != null) {
			refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
		}
	}

	protected final void hideProgress() {
		if (refreshItem != null) {
			refreshItem.setActionView(null);
		}
	}
	
    @Override
    public void onBackPressed() { 
        ActivityLifecycleHelper.onActivityBackPressed(this); 
        super.onBackPressed();
    }
	
    
    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

		setContentView(R.layout.custompage330649);

        if (this.actionBarStyle == -1 ) {
       		this.actionBarStyle = ActionBarHelper.getActionBarStyle(this);
        }
	    ActionBar ab = getSupportActionBar();
	    if (ab != null) {
	    	ActionBarHelper.setupNavigation(ab, false, listHelper.loadList(this, "list"));
	    	ActionBarHelper.applyStyle(this, ab, this.actionBarStyle);
	    }

        // Must come before the CookieSyncManager.getInstance calls in onPause and onResume, which
        // throw IllegalStateException without it.
        CookieSyncManager.createInstance(this);
		webView = (WebView) findViewById(R.id.webView1);
        
        webView.setWebChromeClient(new Custompage330649ChromeClient(this));
        
        if (geolocationEnabled) {
	        webView.getSettings().setGeolocationEnabled(true);
        	
        }

        webView.setWebViewClient(new Custompage330649WebViewClient(this));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        String databasePath = "/data/data/" + this.getPackageName() + "/databases/";
        webView.getSettings().setDatabasePath(databasePath);
        webView.getSettings().setDomStorageEnabled(true);
        // ECLAIR_MR1 is API level 7, so plugins are enabled from level 8, where setPluginState
        // first exists.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
        	webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
         
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);
        webView.setDownloadListener(new Custompage330649DownloadListener(this));
        
        String url = "";
    	String filePart = "";
    	Intent intent = this.getIntent();
    	if (intent != null) {
    		// getStringExtra gives null when the extra is absent; the checks below then fall
    		// through to the saved state or the default page.
    		filePart = intent.getStringExtra("com.calderen.videocalls.NAVIGATION_PAGE");
    	}
		if (filePart != null && !filePart.equals("")
				&& staysInAssetFolder("file:///android_asset/Custompage330649" + filePart)) {
    		url = "file:///android_asset/Custompage330649" + filePart;
			webView.loadUrl(url);
		}
		else if (icicle != null) 
		{
			// Restore state...
			webView.restoreState(icicle);
		} 
		else 
		{
			// No intent or state.
			url = getString(R.string.Custompage330649_webview_content);
			webView.loadUrl(url);
		}

    	ActivityLifecycleHelper.onActivityCreated(this, (LinearLayout)findViewById(R.id.contentLayout), AdPosition.NONE);
    	AnalyticsTracker.track(this);

    }

    
    @Override 
    protected Dialog onCreateDialog(int id) { 
    	Dialog dialog; 
    	
    	switch(id) { 
    		case 0: dialog = DialogFactory.createDialog(this); break; 
    		default:dialog = super.onCreateDialog(id); 
    	} 
    	return dialog; 
    }
    

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getSupportMenuInflater();
        inflater.inflate(R.menu.webview_options_menu, menu);
        ActionBarHelper.inflateMenu(inflater, menu);
		refreshItem = menu.findItem(R.id.refresh);
		
		// This will ensure that the anyone lagging behind at creating
		// the action bar will get the fresh view.
		if (progressPending) {
			showProgress();
		}
		
 		
		return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() { 
		ActivityLifecycleHelper.onActivityDestroyed(this); 
		super.onDestroy();
	}
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	boolean result;
    	// Check if the key event was the Back button and if there's history
    	// Else continue with the default back press behaviour.
    	if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
    		// Consuming the key while history exists keeps the activity open; only without history
    		// does the event reach the default handling.
    		webView.goBack();
			result = true;
    	}
    	else {
    		result = super.onKeyDown(keyCode, event);
    	}
    	return result;
    }
    

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
    	
        switch(item.getItemId()) {
            case R.id.refresh:
                if (webView != null) {
                    webView.reload();
                }
                result = true;
				break;
        	default:
        		// ActionBarHelper sees the item first; super is asked only when the helper returns
        		// false.
        		if (ActionBarHelper.handleMenuItem(this, item) || super.onOptionsItemSelected(item)) {
        			result = true;
        		}
        }
        
        return result;
    }
    
    @Override
    protected void onPause() { 
    	// The helper hears of the pause before super, and only then does the WebView pause and
    	// cookie sync stop; onResume instead calls super first and the helper last.
    	ActivityLifecycleHelper.onActivityPaused(this); 
    	
    	super.onPause();
    	
        callWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync()  ;
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) { 

    	super.onPrepareDialog(id, dialog); 
    } 
    
    @Override
    protected void onResume() {
    	super.onResume(); 
        callWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync()  ;
        ActivityLifecycleHelper.onActivityResumed(this); 

    }
    

    @Override
    protected void onSaveInstanceState(Bundle outState) { 
        // Only the WebView history is saved here, and super is not called; onCreate restores it
        // when no navigation extra is present.
        webView.saveState(outState);
    }
    

    @Override
    protected void onStart() { 
		super.onStart(); 
		ActivityLifecycleHelper.onActivityStarted(this); 
		ActionBarHelper.updateActionBar(getSupportActionBar(), this.actionBarStyle);
	}

    @Override
    protected void onStop() { 
		super.onStop(); 
		ActivityLifecycleHelper.onActivityStopped(this); 
	}
    
}
