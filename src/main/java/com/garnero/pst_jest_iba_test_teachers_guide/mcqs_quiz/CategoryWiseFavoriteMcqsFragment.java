/*
 * Lists the favorited questions of one category, chosen by the category_id and mcq_file_name
 * arguments. onCreateView first decrypts the category's whole asset file into mcqs on the calling
 * thread. It then observes that category's favorites and, on the first delivery, builds the
 * favorites map, marks the matching questions with MarkFavoriteConsumer and keeps those
 * FavoritePredicate accepts. Finally it installs a SolvedMcqsAdapter and removes the observer, and
 * viewModel must already be set by onCreate.
 */
package com.garnero.pst_jest_iba_test_teachers_guide.mcqs_quiz;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.mcqs.adapter.FavoriteIdFunction;
import app.mcqs.adapter.FavoriteKeyPredicate;
import app.mcqs.adapter.FavoriteMcqsViewModel;
import app.mcqs.adapter.FavoritePredicate;
import app.mcqs.adapter.MarkFavoriteConsumer;
import app.mcqs.adapter.SolvedMcqsAdapter;

import app.mcqs.data.entity.FavoriteMcqEntity;
import app.mcqs.security.CipherKeyProvider;

import com.garnero.pst_jest_iba_test_teachers_guide.R;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.crypto.Cipher;
import javax.crypto.SealedObject;

public class CategoryWiseFavoriteMcqsFragment extends Fragment {
    public FavoriteMcqsViewModel viewModel;
    public RecyclerView recyclerView;
    public SolvedMcqsAdapter adapter;
    public List<McqQuestion> mcqs;
    /**
     * Keys and values both come from FavoriteIdFunction, so each id maps to itself. A duplicate id
     * makes Collectors.toMap throw IllegalStateException.
     */
    public Map<Integer, Integer> favorites;
    public int categoryId;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category_wise_favorite_mcqs, container, false);

        recyclerView = view.findViewById(R.id.recycler_category_wise_favorite_mcqs);

        String mcqFileName = "";
        if (getArguments() != null) {
            // Without arguments, categoryId stays 0.
            categoryId = getArguments().getInt("category_id", 0);
            mcqFileName = getArguments().getString("mcq_file_name");
        }

        mcqs = new ArrayList<>();
        List<SealedObject> sealedObjectList = new ArrayList<>();

        // Decrypt the sealed questions stored in the category's asset file
        try {
            // If the file cannot be read or decrypted, the exception is printed and mcqs stays the
            // empty list, so the screen shows no rows.
            InputStream inputStream = getContext().getAssets().open("mcqs_2/" + mcqFileName);
            ObjectInputStream objectInputStream = new ObjectInputStream(inputStream);
            sealedObjectList = (List<SealedObject>) objectInputStream.readObject();

            // One cipher is initialised once and reused to unseal every object in the list.
            Cipher c = Cipher.getInstance("DES");
            c.init(Cipher.DECRYPT_MODE, CipherKeyProvider.getKey());

            ArrayList<McqQuestion> unsealedObjects = new ArrayList<>();
            McqQuestion mcqQuestion;

            for (SealedObject sealedObject: sealedObjectList){
                mcqQuestion = (McqQuestion) sealedObject.getObject(c);
                unsealedObjects.add(mcqQuestion);
            }
            mcqs = unsealedObjects;

            objectInputStream.close();
            inputStream.close();

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Set before observing, so an empty first delivery leaves an empty map that the size check
        // below can read.
        favorites = new HashMap<>();
        viewModel.getFavoritesByCategory(categoryId).observe(getViewLifecycleOwner(), new FavoritesObserver() {
            @Override
            public void onChanged(List<FavoriteMcqEntity> entities) {
                if (entities != null && entities.size() > 0){
                    // Replaced only when the delivery has entries; otherwise the empty map from
                    // above is kept.
                    favorites = (Map<Integer, Integer>) entities.stream().collect(Collectors.toMap(FavoriteIdFunction.INSTANCE, FavoriteIdFunction.INSTANCE));
                }

                List<McqQuestion> categoryFavoriteMcqs = new ArrayList<>();

                // With no favorites, the map stays empty and an adapter over an empty list
                // is still installed.
                if (favorites != null && favorites.size() > 0){
                    // Marking runs first, over the same McqQuestion objects the next stream then
                    // filters with FavoritePredicate.
                    mcqs.stream().filter(new FavoriteKeyPredicate(this)).forEach(MarkFavoriteConsumer.INSTANCE);

                    categoryFavoriteMcqs = (List<McqQuestion>) mcqs.stream().filter(FavoritePredicate.INSTANCE).collect(Collectors.toList());
                }

                // Installed even when no question matched, so the list is then simply empty.
                adapter = new SolvedMcqsAdapter(getActivity(), categoryFavoriteMcqs, viewModel);
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                recyclerView.setAdapter(adapter);
                // The observer removes itself after any first delivery, empty or not, so later
                // favorite changes do not rebuild the list.
                viewModel.getFavoritesByCategory(categoryId).removeObserver(this);

            }
        });

        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel = new ViewModelProvider(this).get(FavoriteMcqsViewModel.class);
    }

    /** The favorites observer; predicates built with it read this fragment's maps. */
    public abstract class FavoritesObserver implements Observer<List<FavoriteMcqEntity>> {
        public final CategoryWiseFavoriteMcqsFragment fragment = CategoryWiseFavoriteMcqsFragment.this;
    }
}
