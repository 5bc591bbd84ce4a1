/*
 * Shows the syllabus units that contain favorites. It observes every favorite, groups the entities
 * by the key FavoriteValueFunction returns, and keeps the default units FavoriteCategoryPredicate
 * accepts. The kept units are handed to a FavoriteCategoriesAdapter, while an empty or null
 * delivery shows a dialog leading back to mcqsFragment. This observer never removes itself, so
 * each later non-empty delivery regroups the entities and replaces the adapter.
 */
package com.garnero.pst_jest_iba_test_teachers_guide.mcqs_quiz;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.mcqs.adapter.FavoriteCategoriesAdapter;
import app.mcqs.adapter.FavoriteCategoryPredicate;
import app.mcqs.adapter.FavoriteMcqsViewModel;
import app.mcqs.adapter.FavoriteValueFunction;
import app.mcqs.adapter.SyllabusUnit;

import app.mcqs.data.entity.FavoriteMcqEntity;

import com.garnero.pst_jest_iba_test_teachers_guide.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class FavoriteCategoriesFragment extends Fragment {
    public FavoriteMcqsViewModel viewModel;
    public RecyclerView recyclerView;
    public FavoriteCategoriesAdapter adapter;
    /**
     * Each key maps to the entities that share it, in their original order. Collectors.groupingBy
     * throws NullPointerException if the classifier returns null.
     */
    public Map<Integer, List<FavoriteMcqEntity>> mcqsByCategory;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favorite_categories, container, false);

        recyclerView = view.findViewById(R.id.recycler_favorite_categories);

        viewModel.getFavoriteMcqs().observe(getViewLifecycleOwner(), new FavoritesObserver() {
            @Override
            public void onChanged(List<FavoriteMcqEntity> favoriteMcqEntities) {

                // A null list and an empty list both fall to the dialog branch.
                if (favoriteMcqEntities != null && favoriteMcqEntities.size() > 0){
                    mcqsByCategory = new HashMap<>();
                    if (favoriteMcqEntities.size() > 0){
                        // The grouping is stored on the fragment before the unit filter runs,
                        // because the filter below is built from the observer that refers back to
                        // this fragment.
                        mcqsByCategory = (Map<Integer, List<FavoriteMcqEntity>>) favoriteMcqEntities.stream().collect(Collectors.groupingBy(FavoriteValueFunction.INSTANCE));
                    }

                    List<FavoriteMcqEntity> currentCategoryFavoriteMcqs = new ArrayList<>();
                    // Keep only the units that have favorites
                    List<SyllabusUnit> syllabusUnits = SyllabusUnit.defaultUnits().stream().filter(new FavoriteCategoryPredicate(this)).collect(Collectors.toList());

                    // A new adapter replaces the old one on every non-empty delivery.
                    adapter = new FavoriteCategoriesAdapter(syllabusUnits);
                    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                    recyclerView.setAdapter(adapter);
                }
                else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle(R.string.app_name);
                    builder.setIcon(R.mipmap.ic_launcher);
                    builder.setMessage("No favorite mcqs found!");
                    // Not cancelable, so the OK button is the only way out.
                    builder.setCancelable(false);

                    DialogInterface.OnClickListener okAction = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Popping up to and including mcqsFragment removes this screen and any
                            // existing mcqsFragment before navigating, so the destination is not
                            // stacked twice.
                            Navigation.findNavController(view).navigate(R.id.mcqsFragment, null, new NavOptions.Builder()
                                    .setPopUpTo(R.id.mcqsFragment, true).build());
                        }
                    };

                    builder.setPositiveButton("ok", okAction);

                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                }

            }
        });

        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Scoped to this fragment, and set here because onCreate runs before onCreateView reads
        // it.
        viewModel = new ViewModelProvider(this).get(FavoriteMcqsViewModel.class);

    }

    /** The favorites observer; predicates built with it read this fragment's maps. */
    public abstract class FavoritesObserver implements Observer<List<FavoriteMcqEntity>> {
        public final FavoriteCategoriesFragment fragment = FavoriteCategoriesFragment.this;
    }
}
