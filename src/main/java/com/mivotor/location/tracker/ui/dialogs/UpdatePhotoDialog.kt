/*
 * Shows a bottom sheet offering gallery, photo or cancel, and reports the choice through the
 * fragment result API under REQ_KEY_UPDATE_PHOTO. Gallery sends 0 and photo sends 1 in
 * UPDATE_PHOTO_VALUE, and cancel only dismisses without sending. The binding exists only between
 * onCreateView and onDestroyView.
 */
package com.mivotor.location.tracker.ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.binding.UpdatePhotoDialogBinding
import app.util.setSafeClickListener
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mivotor.location.tracker.R

class UpdatePhotoDialog: BottomSheetDialogFragment(){
    private var _binding: UpdatePhotoDialogBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = UpdatePhotoDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the fragment holds no reference to the destroyed views.
        _binding = null
    }

    private fun sendResult(result: Int) {
        setFragmentResult("REQ_KEY_UPDATE_PHOTO", bundleOf("UPDATE_PHOTO_VALUE" to result))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvGallery.setSafeClickListener {
            sendResult( 0 )
            dismiss()
        }
        binding.tvPhoto.setSafeClickListener {
            sendResult( 1 )
            dismiss()
        }
        binding.tvCancel.setSafeClickListener {
            dismiss()
        }
    }

    /**
     * The base class builds its dialog with this theme.
     */
    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }
}
