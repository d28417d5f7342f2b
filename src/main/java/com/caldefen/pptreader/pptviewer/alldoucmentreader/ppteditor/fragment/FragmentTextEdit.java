/*
 * Lets the user type text and pick its colour in a full-width dialog, then returns both to the
 * editor. Callers open it through a static show, which stores the starting text and colour in the
 * arguments so they survive recreation. They then set an OnTextEditorListener on the returned
 * fragment. colorCode holds the current choice: it starts from the arguments and changes with each
 * colour tap.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.ppteditor.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldefen.pptreader.pptviewer.R;

/**
 * The text dialog: a text field, a colour row and Done. Done closes the dialog and hands the text
 * and its colour to the listener, unless the text is empty.
 */
public class FragmentTextEdit extends DialogFragment {

    public static final String TAG = FragmentTextEdit.class.getSimpleName();
    /**
     * Argument keys written by show and read back in onViewCreated.
     */
    private static final String EXTRA_INPUT_TEXT = "extra_input_text";
    private static final String EXTRA_COLOR_CODE = "extra_color_code";
    private int colorCode;
    /**
     * Not saved with the arguments, so after recreation it is null and Done only closes the
     * dialog.
     */
    private OnTextEditorListener textEditorListener;

    public interface OnTextEditorListener {
        void onDone(String inputText, int colorCode);
    }

    /** Opens the dialog pre-filled with the text and colour of an existing text overlay. */
    public static FragmentTextEdit show(@NonNull AppCompatActivity appCompatActivity, @NonNull String inputText, int colorCode) {
        Bundle args = new Bundle();
        args.putString(EXTRA_INPUT_TEXT, inputText);
        args.putInt(EXTRA_COLOR_CODE, colorCode);
        FragmentTextEdit fragment = new FragmentTextEdit();
        fragment.setArguments(args);
        // The fragment is returned right after show so the caller can set its listener on it. The
        // listener is read only when Done is tapped.
        fragment.show(appCompatActivity.getSupportFragmentManager(), TAG);
        return fragment;
    }

    /** Opens the dialog empty, for new text in the first colour of the row. */
    public static FragmentTextEdit show(@NonNull AppCompatActivity appCompatActivity) {
        return show(appCompatActivity, "", ContextCompat.getColor(appCompatActivity, R.color.black_color_picker));
    }

    public void setOnTextEditorListener(OnTextEditorListener textEditorListener) {
        this.textEditorListener = textEditorListener;
    }

    @Override
    public void onStart() {
        super.onStart();
        // the dialog spans the screen's width
        requireDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_text_edit, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EditText addTextEditText = view.findViewById(R.id.etAddText);
        // requireArguments throws if the fragment was created without going through show.
        colorCode = requireArguments().getInt(EXTRA_COLOR_CODE);
        addTextEditText.setText(requireArguments().getString(EXTRA_INPUT_TEXT));
        addTextEditText.setTextColor(colorCode);

        RecyclerView addTextColorPicker = view.findViewById(R.id.rvTextColors);
        addTextColorPicker.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // The lambda's parameter shadows the field, so this.colorCode stores the tap and Done
        // sends the last colour picked.
        addTextColorPicker.setAdapter(new FragmentProporties.ColorPickerAdapter(requireContext(), colorCode -> {
            this.colorCode = colorCode;
            addTextEditText.setTextColor(colorCode);
        }));

        view.findViewById(R.id.tvDone).setOnClickListener(v -> {
            // The dialog closes on every Done. Example: "  " is not empty to TextUtils.isEmpty, so
            // whitespace-only text is still passed to onDone.
            dismiss();
            String inputText = addTextEditText.getText().toString();
            if (!TextUtils.isEmpty(inputText) && textEditorListener != null) {
                textEditorListener.onDone(inputText, colorCode);
            }
        });
    }
}
