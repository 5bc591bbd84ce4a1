/*
 * Room queries for the favorite_mcqs table: insert one row, delete by question and unit, and read
 * either all rows or one unit's rows as LiveData ordered by addedAt.
 */
package app.mcqs.data;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import app.mcqs.data.entity.FavoriteMcqEntity;

import java.util.List;

@Dao
public interface FavoriteMcqDao {

    @Insert
    void insert(FavoriteMcqEntity entity);

    /**
     * Removes every row that matches both ids, so duplicate favorites of one question are deleted
     * together.
     */
    @Query("DELETE FROM favorite_mcqs WHERE mcqId = :mcqId AND categoryId = :categoryId")
    void delete(int mcqId, int categoryId);

    @Query("SELECT * FROM favorite_mcqs ORDER BY addedAt")
    LiveData<List<FavoriteMcqEntity>> getAll();

    @Query("SELECT * FROM favorite_mcqs WHERE categoryId = :categoryId ORDER BY addedAt")
    LiveData<List<FavoriteMcqEntity>> getByCategory(int categoryId);
}
