package com.vallenix.android.moment.blockeditor;

import android.text.Editable;
import android.text.Spanned;
import android.text.SpannableStringBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import unnamed.PostFragBlock;

/**
 * The text of a post being edited with its blocks: each block's text is marked in the text, so
 * the blocks follow it as the user types around them, and a block whose text is cut is gone.
 */
public class BlockEditEngine {
    private Editable text = new SpannableStringBuilder();

    /** Puts the block's text at the offset (0 is the start). */
    public void insertBlock(int index, PostFragBlock block) {
        int at = Math.max(0, Math.min(index, text.length()));
        text.insert(at, block.getDisplay());
        text.setSpan(new BlockSpan(block), at, at + block.getDisplay().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /** Puts the block at the end: a text fragment (type 1) as plain text, any other as a block. */
    public void addBlock(PostFragBlock block) {
        if (block.getFrag().getType() == 1) {
            text.append(block.getDisplay());
        } else {
            insertBlock(text.length(), block);
        }
    }

    /** The blocks whose text is still whole, in text order. */
    public List<PostFragBlock> getBlocks() {
        List<PostFragBlock> blocks = new ArrayList<>();
        for (BlockSpan span : spans()) {
            blocks.add(span.block);
        }
        return blocks;
    }

    public Editable getText() {
        return text;
    }

    /** From now on the engine follows the editor's own text. */
    public void attach(Editable editable) {
        text = editable;
    }

    /** The blocks' marks in text order, a block whose text was changed dropped. */
    public List<BlockSpan> spans() {
        List<BlockSpan> spans = new ArrayList<>(Arrays.asList(text.getSpans(0, text.length(), BlockSpan.class)));
        spans.removeIf(span -> !text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString()
                .equals(span.block.getDisplay()));
        spans.sort(Comparator.comparingInt(text::getSpanStart));
        return spans;
    }

    public int getStart(BlockSpan span) {
        return text.getSpanStart(span);
    }

    public int getEnd(BlockSpan span) {
        return text.getSpanEnd(span);
    }

    /** The mark of a block in the text. */
    public static class BlockSpan {
        public final PostFragBlock block;

        BlockSpan(PostFragBlock block) {
            this.block = block;
        }
    }
}
