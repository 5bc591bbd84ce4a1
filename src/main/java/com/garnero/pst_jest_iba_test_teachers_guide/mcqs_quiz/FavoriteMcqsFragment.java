/*
 * Offers two buttons that open either the single list of all favorites or the list of categories
 * that have favorites. Each button uses its nav-graph action, passing no arguments and no extra
 * options.
 */
package com.garnero.pst_jest_iba_test_teachers_guide.mcqs_quiz;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.garnero.pst_jest_iba_test_teachers_guide.R;

public class FavoriteMcqsFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favorite_mcqs, container, false);

        Button buttonAllFavoriteMcqs = view.findViewById(R.id.buttonAllFavoriteMcqs);
        Button buttonCategoryWiseFavoriteMcqs = view.findViewById(R.id.buttonCategoryWiseFavoriteMcqs);

        buttonAllFavoriteMcqs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With null arguments and options, the action's own settings from the navigation
                // graph apply.
                Navigation.findNavController(v).navigate(R.id.action_favoriteMcqsFragment_to_allFavoriteMcqsFragment, null, null);
            }
        });

        buttonCategoryWiseFavoriteMcqs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigation.findNavController(v).navigate(R.id.action_favoriteMcqsFragment_to_favoriteCategoriesFragment, null, null);
            }
        });

        return view;
    }
}
