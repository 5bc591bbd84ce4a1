package com.garnero.pst_jest_iba_test_teachers_guide.mcqs_quiz;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * This class is used to model a multiple-choice question (MCQ). It includes fields for the question text,
 * answer, and multiple choices. The question text is the prompt that is shown to the user, the answer is
 * the correct answer to the question, and the choices are the possible answers that the user can select.
 * This class is used to create and load multiple-choice questions (MCQs) from the app resources.
 */
public class McqQuestion implements Serializable {
    /**
     * Must stay equal to the value the stored question objects were serialized with; if it
     * differs, deserializing them throws InvalidClassException.
     */
    private static final long serialVersionUID = -9081604919909290569L;

    // The unique identifier for the MCQ.
    private int id;
    private int categoryId;

    private String questionText;
    private String answer;

    private ArrayList<String> choices;

    private String mcqImage;
    private String solutionNote;
    /**
     * 1 marks the question as a favorite; the fragment treats any other value as not a favorite.
     */
    private int favorite;

    public String getAnswer() {
        return answer;
    }

    public int getCategoryId() {
        return categoryId;
    }

    /**
     * Returns the live list, not a copy, so shuffling it in the fragment reorders this question's
     * own choices.
     */
    public List<String> getChoices() {
        return choices;
    }

    public int getFavorite() {
        return favorite;
    }

    public int getId() {
        return id;
    }

    public String getMcqImage() {
        return mcqImage;
    }

    public String getQuestionText() {
        return questionText;
    }

    public String getSolutionNote() {
        return solutionNote;
    }

    public void setFavorite(int favorite) {
        this.favorite = favorite;
    }

    @Override
    public String toString() {
        return "McqQuestion{" +
                "questionText='" + questionText + '\'' +
                ", answer='" + answer + '\'' +
                ", choices=" + choices +
                '}';
    }
}
