/*
 * Shows two cards, interview questions and favorite questions, and both open the same detail
 * screen; the is_favorite_question flag in the bundle is the only difference. The views are bound
 * by hand in onCreateView, which must set binding before onViewCreated attaches the listeners.
 */
package com.garnero.pst_jest_iba_test_teachers_guide.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import app.guide.core.databinding.QuestionAndAnswersBinding;

import com.garnero.pst_jest_iba_test_teachers_guide.MainActivity;
import com.garnero.pst_jest_iba_test_teachers_guide.R;

import java.util.Objects;

public class QuestionAndAnswersFragment extends Fragment {
    public QuestionAndAnswersBinding binding;

    public QuestionAndAnswersFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // i holds the ID being looked up, so a missing view is named in the exception; the layout
        // root must be a ConstraintLayout.
        int i = R.id.cardViewFavoriteQuestions;
        View view = inflater.inflate(R.layout.fragment_question_and_answers, container, false);
        CardView cardViewFavoriteQuestions = view.findViewById(R.id.cardViewFavoriteQuestions);
        if (cardViewFavoriteQuestions != null) {
            i = R.id.cardViewInterviewQuestions;
            CardView cardViewInterviewQuestions = view.findViewById(R.id.cardViewInterviewQuestions);
            if (cardViewInterviewQuestions != null) {
                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                binding = new QuestionAndAnswersBinding(constraintLayout, cardViewFavoriteQuestions, cardViewInterviewQuestions);
                return constraintLayout;
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Only defers to the superclass, and reads no arguments.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        binding.cardViewInterviewQuestions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The interview card sends false and the favorite card sends true to the same
                // action.
                bundle.putBoolean("is_favorite_question", false);
                Navigation.findNavController(v).navigate(R.id.action_questionAndAnswersFragment_to_interviewQuestionsDetailFragment, bundle, null);
                // Throws here if the fragment is detached, before the cast requires MainActivity
                // as the host.
                Objects.requireNonNull(getActivity());
                ((MainActivity) getActivity()).onNavigated();
            }
        });

        binding.cardViewFavoriteQuestions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("is_favorite_question", true);
                Navigation.findNavController(v).navigate(R.id.action_questionAndAnswersFragment_to_interviewQuestionsDetailFragment, bundle, null);
                Objects.requireNonNull(getActivity());
                ((MainActivity) getActivity()).onNavigated();
            }
        });

    }
}
