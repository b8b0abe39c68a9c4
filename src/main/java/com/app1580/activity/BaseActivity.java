package com.app1580.activity;

import android.app.Activity;

/** The plain Activity that the app's screens extend; each screen sets its own content. */
public class BaseActivity extends Activity {
}
