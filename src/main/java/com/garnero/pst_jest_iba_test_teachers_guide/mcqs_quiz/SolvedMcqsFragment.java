/*
 * Reads one unit's sealed question list from the assets, marks the questions that are favorites,
 * and shows them in a RecyclerView built in code. onCreate obtains the view model before
 * onCreateView needs it. The favorites LiveData is observed only until its first delivery, so the
 * adapter gets the favorite state as of that moment, and later table changes don't rebuild it.
 */
package com.garnero.pst_jest_iba_test_teachers_guide.mcqs_quiz;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.mcqs.adapter.FavoriteMcqsViewModel;
import app.mcqs.adapter.MarkFavoriteConsumer;
import app.mcqs.adapter.SolvedMcqsAdapter;
import app.mcqs.data.entity.FavoriteMcqEntity;
import app.mcqs.security.CipherKeyProvider;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.crypto.Cipher;
import javax.crypto.SealedObject;

/**
 * Every question of one unit ("category_id", "mcq_chapter_file_name") with its answer marked,
 * favorites shown as such.
 */
public class SolvedMcqsFragment extends Fragment {
    public FavoriteMcqsViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        int categoryId = getArguments().getInt("category_id");
        // The questions are read synchronously, before the observer is attached, so the list is
        // complete when the favorites first arrive; a failed read gives an empty list and an empty
        // screen.
        List<McqQuestion> mcqs = readQuestions(getContext(), getArguments().getString("mcq_chapter_file_name"));

        viewModel.getFavoritesByCategory(categoryId).observe(getViewLifecycleOwner(), new Observer<List<FavoriteMcqEntity>>() {
            @Override
            public void onChanged(List<FavoriteMcqEntity> entities) {
                // Only question ids are compared, which is enough because the rows already come
                // from this unit's query.
                Set<Integer> favoriteIds = entities.stream().map(entity -> entity.mcqId).collect(Collectors.toSet());
                // Each matching question is passed to MarkFavoriteConsumer.INSTANCE before the
                // adapter receives the list.
                mcqs.stream().filter(mcq -> favoriteIds.contains(mcq.getId())).forEach(MarkFavoriteConsumer.INSTANCE);
                recyclerView.setAdapter(new SolvedMcqsAdapter(getActivity(), mcqs, viewModel));
                // Removing the observer works because the view model returns the same cached
                // LiveData for this id; a fresh instance would leave this observer attached.
                viewModel.getFavoritesByCategory(categoryId).removeObserver(this);
            }
        });
        return recyclerView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, so the view model and its cached LiveData outlive view
        // recreation and configuration changes.
        viewModel = new ViewModelProvider(this).get(FavoriteMcqsViewModel.class);
    }

    /** The questions sealed in the asset mcqs_2/fileName; none if it can't be read. */
    static List<McqQuestion> readQuestions(Context context, String fileName) {
        List<McqQuestion> questions = new ArrayList<>();
        // The asset holds one serialized List of SealedObject, and each entry is unsealed with a
        // DES cipher set up from CipherKeyProvider's key.
        try (ObjectInputStream in = new ObjectInputStream(context.getAssets().open("mcqs_2/" + fileName))) {
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, CipherKeyProvider.getKey());
            for (SealedObject sealedObject : (List<SealedObject>) in.readObject()) {
                questions.add((McqQuestion) sealedObject.getObject(cipher));
            }
        } catch (Exception e) {
            // Any failure is only logged; questions unsealed before it stay in the list, so a bad
            // entry cuts the list short rather than emptying it.
            e.printStackTrace();
        }
        return questions;
    }
}
