/*
 * Binds a list of trashed Media to grid cells and keeps selection as a separate list of positions
 * into it. Both lists are public and changed directly, so selection holds only while items keeps
 * its order; refresh redraws every cell afterwards.
 */
package app.trash

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import master.app.photo.vault.R
import master.app.photo.vault.database.Media
import master.app.photo.vault.modules.settings.trash.TrashFragment
import model.VaultModel

/**
 * The trash grid: each item's thumbnail with its selection mark. A click selects or unselects the
 * item and updates the fragment's buttons.
 */
class TrashAdapter(private val fragment: TrashFragment) : RecyclerView.Adapter<TrashAdapter.Holder>() {

	val items = ArrayList<Media>()

	/** Positions into [items], in the order they were selected. */
	val selectedPositions = ArrayList<Int>()

	/**
	 * Needed after items is changed directly, since a plain ArrayList notifies nothing.
	 */
	fun refresh() = notifyDataSetChanged()

	override fun getItemCount() = items.size

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
		Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_picker_media, parent, false))

	override fun onBindViewHolder(holder: Holder, position: Int) {
		// Only items whose thumbnail exists are listed.
		Glide.with(holder.image).load(VaultModel(items[position].thumbnailPath!!)).into(holder.image)
		// position in selectedPositions is a linear search, so binding cost grows with the
		// selection size.
		holder.mark.setImageResource(
			if (position in selectedPositions) R.mipmap.ic_choose_selected else R.mipmap.ic_choose_unselected
		)
		// The listener keeps the position bound here, which stays correct only until items changes
		// without a refresh.
		holder.itemView.setOnClickListener { toggle(position) }
	}

	fun toggle(position: Int) {
		// remove on a list of Int removes the matching value, not an index, and returns false when
		// absent, so one call both unselects and detects a new pick. Example: with [3, 0],
		// toggle(0) leaves [3] and toggle(5) gives [3, 0, 5].
		if (!selectedPositions.remove(position)) selectedPositions.add(position)
		notifyItemChanged(position)
		// Runs after the list changes so the fragment reads the new selection.
		fragment.updateUi()
	}

	class Holder(view: View) : RecyclerView.ViewHolder(view) {
		val image: ImageView = view.requireViewById(R.id.image_content)
		val mark: ImageView = view.requireViewById(R.id.image_select)
	}
}
