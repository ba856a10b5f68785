/*
 * Adds spoken input to the directions screen. The voice button launches the platform speech
 * recognizer in free-form mode. When the recognizer returns results, the first one is written into
 * the destination field and the search button is clicked in code, so a spoken destination runs the
 * same search as a typed one. If no activity can take the recognizer intent, a toast is shown
 * instead.
 */
package earth.common.app.core.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.speech.RecognizerIntent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import app.route.finder.DirectionsFragment
import com.dalrodor.streetviewmap.gpstracking.pro.R

/**
 * DirectionsFragment with the destination spoken: cvVoiceBtn opens the platform speech recognizer,
 * the first result goes into destEditText and runs the same search as cvSearchBtn.
 */
class SimpleVoiceFragment : DirectionsFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_simple_voice_nav, container, false)
        // The inherited view setup runs on this fragment's own layout rather than on the base
        // class's layout.
        initViews(view)
        initAds()
        view.findViewById<View>(R.id.cvVoiceBtn).setOnClickListener {
            val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
            try {
                startActivityForResult(intent, SPEECH_REQUEST_CODE)
            } catch (e: Exception) {
                // No activity handles speech recognition on this device.
                Toast.makeText(context, "Voice input is not available!", Toast.LENGTH_SHORT).show()
            }
        }
        return view
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes and a cancelled recognizer change nothing here beyond the base
        // handling.
        if (requestCode == SPEECH_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            val results = data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
            // The recognizer may return no list or an empty one; then the field is left as it is
            // and no search starts.
            if (!results.isNullOrEmpty()) {
                requireView().findViewById<EditText>(R.id.destEditText).setText(results[0])
                // The click goes through whatever handler is attached to the search button, so
                // typed and spoken destinations share one path.
                requireView().findViewById<View>(R.id.cvSearchBtn).performClick()
            }
        }
    }

    companion object {
        private const val SPEECH_REQUEST_CODE = 11
    }
}
