/*
 * Shows one question's picture in a dialog. newInstance stores the image name in the arguments,
 * and onCreateView builds a bare ImageView from the asset mcq_images_2/<name>.jpg.
 */
package app.mcqs.dialog;

import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import app.common.AppUtils;

/**
 * Shows a question's picture, the asset mcq_images_2/<name>.jpg.
 */
public class ImageDialogFragment extends DialogFragment {

    public static ImageDialogFragment newInstance(String imageName) {
        Bundle args = new Bundle();
        // The name is kept in the arguments rather than in a field, so it survives the fragment
        // being recreated.
        args.putString("image_name", imageName);
        ImageDialogFragment fragment = new ImageDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView imageView = new ImageView(getContext());
        imageView.setAdjustViewBounds(true);
        // The name "q7" reads "mcq_images_2/q7.jpg"; loadBitmap returns null when the asset can't
        // be read, which leaves the view empty instead of failing.
        imageView.setImageBitmap(AppUtils.loadBitmap(getContext(), AssetManager.ACCESS_STREAMING,
                "mcq_images_2/" + getArguments().getString("image_name") + ".jpg"));
        return imageView;
    }
}
