package app.util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import com.garnero.pst_jest_iba_test_teachers_guide.mcqs_quiz.McqQuestion;

/**
 * Small view helpers shared by the list adapters.
 */
public final class ViewHelpers {

    private ViewHelpers() {
    }

    public static View inflate(ViewGroup parent, int layoutId, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attachToRoot);
    }

    /** Shows the row number, position + offset. */
    public static void setCounterText(int position, int offset, TextView textView) {
        textView.setText(String.valueOf(position + offset));
    }

    /** True when shownText is the question's answer as converted from HTML with htmlFlags. */
    public static boolean matchesAnswer(McqQuestion question, int htmlFlags, String shownText) {
        return HtmlCompat.fromHtml(question.getAnswer(), htmlFlags).toString().equals(shownText);
    }
}
