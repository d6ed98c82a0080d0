/*
 * Handles the Go key on the URL field. With a connected network and non-empty text, it passes the
 * text through fragment.toUrl, loads the result into the shared current WebView and swaps the home
 * layout for the web view. Without a connection or with empty text, it only shows a toast. In
 * every Go case the keyboard is then hidden and the field loses focus.
 */
package app.download.ui;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class UrlEditorActionListener implements TextView.OnEditorActionListener {
    public final BrowserFragment fragment;

    public UrlEditorActionListener(BrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Other editor actions return false so default handling still runs; Go returns true even
        // when nothing was loaded.
        if (actionId != EditorInfo.IME_ACTION_GO) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) fragment.activityContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, and that is treated as no
        // connection.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if(activeNetwork != null && activeNetwork.isConnected()) {
            if(TextUtils.isEmpty(fragment.urlEditText.getText().toString().trim()))
                Toast.makeText(fragment.activityContext,"Please put the  URL first",Toast.LENGTH_SHORT).show();
            else
            {
                BrowserFragment.currentWebView.loadUrl(fragment.toUrl(fragment.urlEditText.getText().toString().trim()));
                if (!fragment.webViewContainer.isShown()) {
                    fragment.webViewContainer.setVisibility(View.VISIBLE);
                }
                // The action bar and focus change only when leaving the home layout; a later Go on
                // an open page just loads the new URL.
                if (BrowserFragment.homePageLayout.isShown()) {
                    BrowserFragment.homePageLayout.setVisibility(View.GONE);
                    ((AppCompatActivity) fragment.getActivity()).getSupportActionBar().show();
                    BrowserFragment.currentWebView.requestFocus();
                }
            }
        }
        else
            Toast.makeText(fragment.activityContext,"No Internet Connection", Toast.LENGTH_SHORT).show();

        fragment.hideKeyboard(fragment.urlEditText);
        fragment.urlEditText.clearFocus();

        return true;
    }
}
