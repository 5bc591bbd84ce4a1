/*
 * Builds the home dashboard by binding four cards and an icon from the layout by hand, then sends
 * each card tap to a navigation action. onCreateView must finish first, because it fills binding,
 * which onViewCreated reads to attach the listeners. Every tap reports to the host MainActivity
 * through onNavigated after navigating.
 */
package com.garnero.pst_jest_iba_test_teachers_guide.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import app.guide.core.databinding.DashboardBinding;

import com.garnero.pst_jest_iba_test_teachers_guide.MainActivity;
import com.garnero.pst_jest_iba_test_teachers_guide.R;

public class DashboardFragment extends Fragment {

    public DashboardBinding binding;

    public DashboardFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dashboard_design_two, container, false);

        // i always holds the ID about to be looked up, so when a lookup returns null the thrown
        // exception names that view's resource.
        int i = R.id.cardViewClassWise;
        CardView cardViewClassWise = view.findViewById(R.id.cardViewClassWise);
        if (cardViewClassWise != null) {
            i = R.id.cardViewMcqs;
            CardView cardViewMcqs = view.findViewById(R.id.cardViewMcqs);
            if (cardViewMcqs != null) {
                i = R.id.cardViewMockTests;
                CardView cardViewMockTests = view.findViewById(R.id.cardViewMockTests);
                if (cardViewMockTests != null) {
                    i = R.id.cardViewSubjectWise;
                    CardView cardViewSubjectWise = view.findViewById(R.id.cardViewSubjectWise);
                    if (cardViewSubjectWise != null) {
                        i = R.id.imageViewAppIcon;
                        ImageView imageViewAppIcon = view.findViewById(R.id.imageViewAppIcon);
                        if (imageViewAppIcon != null) {
                            // The layout's root must be a ScrollView, or this cast throws; binding
                            // is only set once all five views are found.
                            ScrollView scrollView = (ScrollView) view;
                            binding = new DashboardBinding(scrollView, cardViewClassWise, cardViewMcqs, cardViewMockTests, cardViewSubjectWise, imageViewAppIcon);

                            return scrollView;
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; for example, a missing cardViewMockTests
        // leaves i at its ID, and the message ends with that resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        binding.cardViewMockTests.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mock tests opens with no arguments, and the cast requires the host activity to
                // be a MainActivity.
                Navigation.findNavController(v).navigate(R.id.action_dashboardFragment_to_mockTestsDashboardFragment, null, null);
                ((MainActivity)getActivity()).onNavigated();
            }
        });

        binding.cardViewMcqs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("is_subject_wise", false);
                Navigation.findNavController(v).navigate(R.id.action_dashboardFragment_to_mcqsFragment, null, null);
                ((MainActivity)getActivity()).onNavigated();
            }
        });

        // Subject-wise and class-wise share one destination action; only the boolean key in the
        // bundle, is_subject_wise or is_class_wise, tells the two requests apart.
        binding.cardViewSubjectWise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("is_subject_wise", true);
                Navigation.findNavController(v).navigate(R.id.action_dashboardFragment_to_subjectWiseFragment, bundle, null);
                ((MainActivity) getActivity()).onNavigated();
            }
        });

        binding.cardViewClassWise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("is_class_wise", true);
                Navigation.findNavController(v).navigate(R.id.action_dashboardFragment_to_subjectWiseFragment, bundle, null);
                ((MainActivity)getActivity()).onNavigated();
            }
        });

    }
}
