/*
 * Edits the profile. Name, units and avatar arrive from the view model's LiveData and fill the
 * views, and the user's edits are written back to the view model's name and isMetric fields. A new
 * photo comes from the gallery picker or the camera, chosen in a bottom sheet that answers through
 * a fragment result; the image is shown at once and passed to the view model. Save and skip both
 * save the profile, then either replace the onboarding with the main screen or go back, depending
 * on the current graph.
 */
package com.mivotor.location.tracker.ui.onboarding.profile

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import app.binding.ProfileSetupBinding
import app.util.createTempImageUri
import app.util.navigateSafe
import app.util.setSafeClickListener
import app.util.viewBindingDelegate
import com.bumptech.glide.Glide
import com.mivotor.location.tracker.R
import dagger.hilt.android.AndroidEntryPoint

/**
 * Name, photo and units: the last onboarding step (then the main screen), also opened from Settings and after
 * signing in (then back).
 */
@AndroidEntryPoint
class ProfileFragment : ProfileFragmentBase(R.layout.fragment_profile) {

    private val binding by viewBindingDelegate(ProfileSetupBinding::bind)
    private val viewModel: ProfileViewModel by viewModels()

    /**
     * Holds the camera's target uri from launching TakePicture until its result arrives, and is
     * cleared after every result.
     */
    private var pendingPhotoUri: Uri? = null

    /**
     * A cancelled pick returns a null uri, which updatePhoto ignores.
     */
    private val pickMediaLauncher = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        updatePhoto(uri)
    }

    /**
     * TakePicture only reports success or failure, so the uri kept at launch is the photo to show.
     */
    private val takePictureLauncher = registerForActivityResult(ActivityResultContracts.TakePicture()) { success ->
        if (success) updatePhoto(pendingPhotoUri)
        pendingPhotoUri = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Avatar paths are relative and are appended to the api_base_url string; an empty path
        // leaves the current image in place.
        observeAll(viewModel.getLiveDataList()) { state ->
            when (state) {
                is ProfileState.AvatarChanged -> if (state.relPath.isNotEmpty()) {
                    Glide.with(binding.profilePhoto)
                        .load(getString(R.string.api_base_url) + state.relPath)
                        .into(binding.profilePhoto)
                }
                is ProfileState.NameChanged -> binding.nameEditText.setText(state.value)
                is ProfileState.MetricChanged ->
                    binding.unitsRadioGroup.check(if (state.isMetric) R.id.km else R.id.miles)
                else -> {}
            }
        }

        binding.nameEditText.doAfterTextChanged { viewModel.name = it?.toString().orEmpty() }
        // Any checked id other than km counts as miles.
        binding.unitsRadioGroup.setOnCheckedChangeListener { _, checkedId ->
            viewModel.isMetric = checkedId == R.id.km
        }

        binding.photoEditButton.setSafeClickListener {
            findNavController().navigateSafe(R.id.modalBottomSheetUpdatePhoto)
        }
        // 0: gallery, 1: camera (UpdatePhotoDialog)
        setFragmentResultListener("REQ_KEY_UPDATE_PHOTO") { _, bundle ->
            if (bundle.getInt("UPDATE_PHOTO_VALUE", 0) == 0) {
                pickMediaLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
            } else {
                // The camera needs a file to write into, so a temporary uri is created and kept
                // before launching.
                val uri = requireContext().createTempImageUri()
                pendingPhotoUri = uri
                takePictureLauncher.launch(uri)
            }
        }

        binding.saveButton.setSafeClickListener { finishProfile() }
        binding.skipText.setSafeClickListener { finishProfile() }
    }

    private fun updatePhoto(uri: Uri?) {
        if (uri == null) return
        binding.profilePhoto.setImageURI(uri)
        viewModel.newImage(uri)
    }

    private fun finishProfile() {
        viewModel.saveProfile()
        // The decision depends on the current graph. In the onboarding graph, the base host's
        // controller navigates, because this fragment's own controller belongs to the nested
        // graph. In any other graph the screen just returns.
        if (findNavController().graph.id == R.id.graph_onboarding_xml) {
            // End of the onboarding: the main screen replaces it
            Navigation.findNavController(requireActivity(), R.id.navFragmentBase).navigate(
                R.id.mainFragment,
                null,
                navOptions { popUpTo(R.id.mainOnboardingFragment) { inclusive = true } }
            )
        } else {
            findNavController().navigateUp()
        }
    }
}
