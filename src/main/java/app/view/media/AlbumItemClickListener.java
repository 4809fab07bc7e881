/*
 * Click handler for one album cell in a DynamicView1 grid, bound to the cell's checkbox, item and
 * position. When the checkbox is hidden, the click opens PhotoAct on the whole album at that
 * position; otherwise it flips the checkbox and branches on the view's margin field. Mode 1 adds
 * the item to selectedList or removes it. Modes 2 and 3 store burn value 1 or 2 on check, or on
 * uncheck clear it or restore the value saved in burnTimes. Each handled mode then reports to
 * selectionListener with margin, lastPosition and lastClickTime; any other mode returns right
 * after the flip.
 */
package app.view.media;

import android.view.View;
import android.widget.CheckBox;

import com.braravel.potato.mvp.mode.tool.AlbumMode;
import com.braravel.potato.ui.activity.photo.PhotoAct;
import com.braravel.potato.view.multi.DynamicView1;

import java.util.ArrayList;

import app.ui.callback.album.AlbumSelectCallback;

public final class AlbumItemClickListener implements View.OnClickListener {
    public final CheckBox checkBox;
    public final DynamicView1 dynamicView;
    public final AlbumMode item;
    public final int position;

    public AlbumItemClickListener(CheckBox checkBox, DynamicView1 dynamicView, AlbumMode item, int position) {
        this.checkBox = checkBox;
        this.dynamicView = dynamicView;
        this.item = item;
        this.position = position;
    }

    @Override public void onClick(View view) {
        CheckBox checkBox = this.checkBox;
        DynamicView1 dynamicView = this.dynamicView;
        AlbumMode item = this.item;
        int position = this.position;
        // Set only when the saved burn value at this position equals the one that checking would
        // store.
        boolean sameAsOriginal = false;
        // Value written on uncheck when the saved value matches the checked one.
        Integer cleared = 0;
        if (checkBox.getVisibility() == View.VISIBLE) {
            // The checkbox is flipped before margin is examined, so even an unhandled mode changes
            // its visual state.
            checkBox.setChecked(!checkBox.isChecked());
            // margin selects the branch: 1 for plain selection, 2 and 3 for burn marking.
            int mode = dynamicView.margin;
            AlbumSelectCallback callback;
            ArrayList<AlbumMode> list;
            if (mode != 1) {
                // Stays null when burnTimes is missing, so unchecking then stores null as the burn
                // value.
                Integer burn = null;
                if (mode != 2) {
                    if (mode != 3) {
                        return;
                    }
                    AlbumMode album;
                    if (checkBox.isChecked()) {
                        album = dynamicView.albumList.get(position);
                        burn = 2;
                        album.setBurn(burn);
                    } else {
                        // Unchecking clears the value if it was originally 2, else restores the original.
                        ArrayList<Integer> burnStates = dynamicView.burnTimes;
                        if (burnStates != null) {
                            Integer original = burnStates.get(position);
                            if (original != null && original.intValue() == 2) {
                                sameAsOriginal = true;
                            }
                        }
                        album = dynamicView.albumList.get(position);
                        // For example, in mode 3 with burnTimes [0, 2] at position 1, unchecking
                        // stores 0; with [1, 0] at position 0, it restores 1.
                        if (sameAsOriginal) {
                            album.setBurn(cleared);
                        } else {
                            ArrayList<Integer> originalStates = dynamicView.burnTimes;
                            if (originalStates != null) {
                                // Indexing assumes burnTimes is at least as long as the album
                                // positions in use; a shorter list makes get throw.
                                burn = originalStates.get(position);
                            }
                            album.setBurn(burn);
                        }
                    }
                    // With no listener, the change stays on the albumList item and nothing is
                    // reported.
                    callback = dynamicView.selectionListener;
                    if (callback == null) {
                        return;
                    }
                } else {
                    AlbumMode album;
                    if (checkBox.isChecked()) {
                        album = dynamicView.albumList.get(position);
                        burn = 1;
                        album.setBurn(burn);
                    } else {
                        // Unchecking clears the value if it was originally 1, else restores the original.
                        ArrayList<Integer> burnStates = dynamicView.burnTimes;
                        if (burnStates != null) {
                            Integer original = burnStates.get(position);
                            if (original != null && original.intValue() == 1) {
                                sameAsOriginal = true;
                            }
                        }
                        album = dynamicView.albumList.get(position);
                        // In mode 2, burnTimes [1] at position 0 makes unchecking store 0, while
                        // [2] restores 2, the value mode 3 would set.
                        if (sameAsOriginal) {
                            album.setBurn(cleared);
                        } else {
                            ArrayList<Integer> originalStates = dynamicView.burnTimes;
                            if (originalStates != null) {
                                burn = originalStates.get(position);
                            }
                            album.setBurn(burn);
                        }
                    }
                    callback = dynamicView.selectionListener;
                    if (callback == null) {
                        return;
                    }
                }
                // Burn modes report the full albumList, since each item carries its own burn
                // value.
                list = dynamicView.albumList;
            } else {
                if (checkBox.isChecked()) {
                    // Adding does not check for duplicates, and remove drops only the first entry
                    // equal to item.
                    dynamicView.selectedList.add(item);
                } else {
                    dynamicView.selectedList.remove(item);
                }
                callback = dynamicView.selectionListener;
                if (callback == null) {
                    return;
                }
                // Selection mode reports only the chosen items, in the order they were checked.
                list = dynamicView.selectedList;
            }
            callback.onAlbumSelected(list, dynamicView.margin, dynamicView.lastPosition, dynamicView.lastClickTime);
        } else {
            // With the checkbox hidden, nothing is selected or marked; the click only opens
            // PhotoAct with the whole albumList and this position.
            PhotoAct.launch(dynamicView.getContext(), dynamicView.albumList, position);
        }
    }
}
