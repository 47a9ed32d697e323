/*
 * Shows one prayer entry, chosen by an integer passed in the launching intent. onCreate builds
 * four tabs and seven image switchers, then showArab reads that row from the local pray.sqlite
 * table "content" and fills three title views, three scrollable text views and the seven
 * switchers. Each switcher gets an SVG asset rendered through drawArab. The activity is also the
 * ViewFactory, so makeView builds the image views inside the switchers. The setContentView
 * overrides record the root view group, which onDestroy walks to clear drawables after closing the
 * cursor and database.
 */
package com.zenlerex.learndoa;

import android.app.Activity;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;
import android.widget.TextView;
import android.widget.ViewSwitcher.ViewFactory;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.larvalabs.svgandroid.SVG;
import com.larvalabs.svgandroid.SVGParser;

import java.io.IOException;

/**
 * Acts as the factory for all seven switchers, so each one gets its child views from makeView.
 */
public class Mypray extends Activity implements ViewFactory{
	SQLiteDatabase db;
	Cursor c1;
	private TabHost thost;
	private TabSpec tspec;
	/**
	 * Matched against the itemid column in showArab; stays 1 when the intent carries no extras.
	 */
	private Integer myorderid = 1;
	private ImageSwitcher iSwitcher1,iSwitcher2,iSwitcher3,iSwitcher4,iSwitcher5
	,iSwitcher6,iSwitcher7;
	/**
	 * Root view recorded by the setContentView overrides; onDestroy clears drawables under it and
	 * then drops it.
	 */
	private ViewGroup m_contentView = null;
	
	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mypray);
        //define tabhost
        thost=(TabHost)findViewById(android.R.id.tabhost);
		// setup() must run before any addTab because this TabHost is looked up by id rather than
		// hosted by a TabActivity.
		thost.setup();
        // Tabs are added in the order Arab, Latin, Indonesia, English, so the Arab tab, whose
        // content is R.id.tab4, is the one selected at start.
        tspec=thost.newTabSpec("tab4");
        tspec.setIndicator("Arab",this.getResources().getDrawable(R.drawable.ic_icon_1));
        tspec.setContent(R.id.tab4);
        thost.addTab(tspec);
        tspec=thost.newTabSpec("tab1");
        tspec.setIndicator("Latin",this.getResources().getDrawable(R.drawable.ic_icon_2));
        tspec.setContent(R.id.tab1);
        thost.addTab(tspec);
        tspec=thost.newTabSpec("tab2");
        tspec.setIndicator("Indonesia",this.getResources().getDrawable(R.drawable.ic_icon_3));
        tspec.setContent(R.id.tab2);
        thost.addTab(tspec);
        tspec=thost.newTabSpec("tab3");
        tspec.setIndicator("English",this.getResources().getDrawable(R.drawable.ic_icon_4));
        tspec.setContent(R.id.tab3);
        thost.addTab(tspec);
        
        // Factories are set before showArab runs, since setImageDrawable needs the child views
        // that makeView supplies.
        iSwitcher1 = (ImageSwitcher) findViewById(R.id.imageSwitcher1);
        iSwitcher1.setFactory(this);
        iSwitcher2 = (ImageSwitcher) findViewById(R.id.imageSwitcher2);
        iSwitcher2.setFactory(this);
        iSwitcher3 = (ImageSwitcher) findViewById(R.id.imageSwitcher3);
        iSwitcher3.setFactory(this);
        iSwitcher4 = (ImageSwitcher) findViewById(R.id.imageSwitcher4);
        iSwitcher4.setFactory(this);
        iSwitcher5 = (ImageSwitcher) findViewById(R.id.imageSwitcher5);
        iSwitcher5.setFactory(this);
        iSwitcher6 = (ImageSwitcher) findViewById(R.id.imageSwitcher6);
        iSwitcher6.setFactory(this);
        iSwitcher7 = (ImageSwitcher) findViewById(R.id.imageSwitcher7);
        iSwitcher7.setFactory(this);
        
        Bundle extras = getIntent().getExtras(); 
        // getInt returns 0 when extras exist but lack the key, so the default of 1 survives only
        // when there are no extras at all.
        if (extras != null) {myorderid = extras.getInt("myorderid");}
        showArab();
        //admob based on screen size
        if ((this.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE)
        {
        	AdView adMob = new AdView(this, AdSize.IAB_LEADERBOARD, "YOUR_ADMOB_PUBLISHER_ID");
	   	 	LinearLayout layout1 = (LinearLayout)findViewById(R.id.linearLayout4);
	   	 	layout1.addView(adMob);
	   	 	adMob.loadAd(new AdRequest());
        }
        else
        {
        	AdView adMob = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
	   	 	LinearLayout layout1 = (LinearLayout)findViewById(R.id.linearLayout4);
	   	 	layout1.addView(adMob);
	   	 	adMob.loadAd(new AdRequest());
        }
    }
    private void showArab()
    {
    	// These empty defaults are what the views receive for any column not read, because the
    	// catch below swallows every failure of the read.
    	String s1 = "",s2 = "",s3 = "",s4 = "",s5 = "",s6 = "",s7="";
    	try {
    	//retrieve value
    	db = openOrCreateDatabase("pray.sqlite", MODE_PRIVATE, null);
    	// The id is concatenated into the query, so myorderid 3 gives "... from content where
    	// itemid=3"; only the first matching row is used.
    	c1 = db.rawQuery("select arab, latin, indonesia, english, judul, title, orderid from " +
        			"content where itemid="+myorderid, null);
        // With no matching row the getString calls throw, and the close calls below are skipped,
        // leaving the cursor and database for onDestroy to close.
        c1.moveToFirst();
        s1 = c1.getString(c1.getColumnIndex("arab"));
        s2 = c1.getString(c1.getColumnIndex("latin"));
        s3 = c1.getString(c1.getColumnIndex("indonesia"));
        s4 = c1.getString(c1.getColumnIndex("english"));
        s5 = c1.getString(c1.getColumnIndex("judul"));
        s6 = c1.getString(c1.getColumnIndex("title"));
        s7 = c1.getString(c1.getColumnIndex("orderid"));
        c1.close();
        db.close();
    	} catch (Exception e) {}
        //title
        TextView t1 = (TextView)findViewById(R.id.textView1);t1.setText(Html.fromHtml(s7));
        TextView t2 = (TextView)findViewById(R.id.textView2);t2.setText(Html.fromHtml(s5));
        TextView t6 = (TextView)findViewById(R.id.textView6);t6.setText(Html.fromHtml(s6));
        //define text
        TextView txt1 = (TextView)findViewById(R.id.textView3);
        // ScrollingMovementMethod lets each long text scroll inside its own TextView.
        txt1.setMovementMethod(new ScrollingMovementMethod());txt1.setText(Html.fromHtml(s2));
        TextView txt2 = (TextView)findViewById(R.id.textView4);
        txt2.setMovementMethod(new ScrollingMovementMethod());txt2.setText(Html.fromHtml(s3));
        TextView txt3 = (TextView)findViewById(R.id.textView5);
        txt3.setMovementMethod(new ScrollingMovementMethod());txt3.setText(Html.fromHtml(s4));
        //define arab
        drawArab(iSwitcher1,"raw/" + s1 + "_1.svg");
        drawArab(iSwitcher2,"raw/" + s1 + "_2.svg");
        drawArab(iSwitcher3,"raw/" + s1 + "_3.svg");
        drawArab(iSwitcher4,"raw/" + s1 + "_4.svg");
        drawArab(iSwitcher5,"raw/" + s1 + "_5.svg");
        drawArab(iSwitcher6,"raw/" + s1 + "_6.svg");
        drawArab(iSwitcher7,"raw/" + s1 + "_7.svg");
    }
    private void drawArab(ImageSwitcher iSwitcher, String myarab)
    {
    	SVG svg1;
        try {
			// Paths are relative to the assets folder; a missing file throws IOException and that
			// switcher is left empty with no animations set.
			svg1 = SVGParser.getSVGFromAsset(getAssets(), myarab);
			// Animations are set before the image so they apply to this change.
			iSwitcher.setInAnimation(AnimationUtils.loadAnimation(this,android.R.anim.slide_in_left));
			iSwitcher.setOutAnimation(AnimationUtils.loadAnimation(this,android.R.anim.slide_out_right));
	        iSwitcher.setImageDrawable(svg1.createPictureDrawable());
		} catch (IOException e) {}
    }
    public View makeView(){
        // A ViewSwitcher asks its factory for two children, so this runs twice per switcher;
        // FIT_CENTER scales the SVG picture to fit while keeping its aspect ratio.
        ImageView i = new ImageView(this);
        i.setScaleType(ImageView.ScaleType.FIT_CENTER);
        i.setLayoutParams(new ImageSwitcher.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));
        return i;
    }
    protected void onResume()  {
         System.gc();
         super.onResume();
    }

   protected void onPause()  {
	   	super.onPause();
	   	System.gc();
   }
   @Override
   public void setContentView(int layoutResID) {
   	// Inflating with a null parent and routing through setContentView(View) makes sure
   	// m_contentView is recorded for any layout id.
   	ViewGroup mainView = (ViewGroup)LayoutInflater.from(this).inflate(layoutResID, null);
   	this.setContentView(mainView);
   }
   @Override
   public void setContentView(View view) {
   	super.setContentView(view);
   	m_contentView = (ViewGroup) view;
   }
   @Override
   public void setContentView(View view, ViewGroup.LayoutParams params) {
   	super.setContentView(view,params);
   	m_contentView = (ViewGroup) view;
   }
   @Override
   protected void onDestroy() {
   	super.onDestroy();
   	// The catch covers a cursor or database that is already closed or was never opened.
   	try {c1.close();db.close();} catch (Exception e) {}
	nullViewDrawablesRecursive(m_contentView);
	m_contentView = null;
	System.gc();
   }
   private void nullViewDrawablesRecursive(View v)
   {
   	// Children are cleared before their parent; a view that is not a ViewGroup makes the cast
   	// throw, and the catch then treats it as a leaf.
   	if (v!=null)
   	{
   		try
   		{
   			ViewGroup vg = (ViewGroup) v;
				int children = vg.getChildCount();
				for (int i=0 ; i < children ; i++) {
				View child = vg.getChildAt(i);
				nullViewDrawablesRecursive(child);
				}
   		}
   		catch (Exception e) {}
   		nullViewDrawable(v);
   	}
   }
   private void nullViewDrawable(View v)
   {
   	// Every view loses its background; only ImageViews also lose their image, since the cast fails
   	// for other views and that step is skipped.
   	try { v.setBackgroundDrawable(null); }
   	catch (Exception warner1) {}
   	try { ImageView i = (ImageView) v; i.setImageDrawable(null); i.setBackgroundDrawable(null);  }
   	catch (Exception warner2) {}
   }
}
