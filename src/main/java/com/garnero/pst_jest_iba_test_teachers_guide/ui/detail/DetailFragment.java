/*
 * Displays one stored note page: the "path" argument is cut down to a file name, the matching
 * asset under notes/ is unsealed into a Notes object, its text is decrypted to HTML and written
 * back, and the WebView renders it. All of these steps run in onViewCreated in that order, and the
 * progress bar is hidden once the WebViewClient reports that the page has finished.
 */
package com.garnero.pst_jest_iba_test_teachers_guide.ui.detail;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.garnero.pst_jest_iba_test_teachers_guide.R;
import com.garnero.pst_jest_iba_test_teachers_guide.model.Notes;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.SealedObject;

import app.common.AppUtils;
import app.mcqs.security.CipherKeyProvider;

public class DetailFragment extends Fragment {
    public WebView webView;
    public Notes notes;
    public ProgressBar progressBar;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        String notesFolder = "notes";

        String fileName = getArguments().getString("path");
        progressBar = view.findViewById(R.id.progress_bar);

        webView = view.findViewById(R.id.webview_detail);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.INVISIBLE);

            }

            @Override
            public void onPageStarted(final WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }
        });

        int indexOfSlash = fileName.indexOf("/");
        // Keeps the text after the first slash and drops the last five characters, the extension;
        // for example "dat/Physics 3.html" gives index 3 and substring(4, 13), "Physics 3", so the
        // asset read is "notes/Physics 3". With no slash, indexOf returns -1 and the name starts
        // at 0.
        String subjectNameWithNumber = fileName.substring(indexOfSlash + 1, fileName.length() - 5);

        String pathName = notesFolder + "/" + subjectNameWithNumber;

        // Notes are stored as DES-sealed objects whose content is AES-encrypted and Base64-encoded
        try {
            InputStream is = (getContext().getAssets()).open(pathName);
            ObjectInputStream in = new ObjectInputStream(is);
            // The asset holds one serialized SealedObject, and getObject with a DES cipher built
            // from CipherKeyProvider's key yields a Notes whose text is still encrypted.
            SealedObject so = (SealedObject) in.readObject();

            Cipher desDecrypt = Cipher.getInstance("DES");
            Key sKey = CipherKeyProvider.getKey();

            desDecrypt.init(Cipher.DECRYPT_MODE, sKey);
            notes = (Notes) so.getObject(desDecrypt);
            in.close();
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }


        String encodedNotes = notes.getNotes();
        String decodedNotes = null;
        try {
            String AES = "AES/ECB/PKCS5PADDING";

            // setKey runs before init, which reads the key from AppUtils.secretKey.
            AppUtils.setKey("AES_KEY_PLACEHOLDER");
            Cipher decipher = Cipher.getInstance(AES);
            decipher.init(Cipher.DECRYPT_MODE, AppUtils.secretKey);
            // The stored text is Base64, so it is decoded to raw bytes before doFinal decrypts
            // them and strips the PKCS5 padding; the result becomes a String in the platform
            // default charset.
            byte[] dataToDecrypt = Base64.decode(encodedNotes, Base64.DEFAULT);
            byte[] decryptedData = decipher.doFinal(dataToDecrypt);
            decodedNotes = new String(decryptedData);
        } catch (Exception e) {
            Log.e("AES", "Error while decrypting: " + e.toString());
        }

        // If decryption threw, decodedNotes is still null here, and that null is what gets stored.
        notes.setNotes(decodedNotes);


        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(true);
        // Returning true consumes long presses, and long clicks are also disabled, so the
        // WebView's own long-press handling does not run.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        webView.setLongClickable(false);

        // The base URL makes relative images and links in the HTML resolve inside the app's
        // assets/dat folder.
        webView.loadDataWithBaseURL("file:///android_asset/dat/", notes.getNotes(), "text/html", "UTF-8", null);
    }
}
