// Stand-in for br.com.sapereaude.maskedEditText.MaskedEditText (MaskedEditText library, not served): an EditText that
// lays what is typed over its app:mask, each '#' taking one typed character and the other mask characters put in between.
package br.com.sapereaude.maskedEditText

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.mivotor.location.tracker.R

class MaskedEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle,
) : AppCompatEditText(context, attrs, defStyleAttr) {

    private val mask: String
    private var formatting = false

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaskedEditText)
        mask = typedArray.getString(R.styleable.MaskedEditText_mask).orEmpty()
        typedArray.recycle()
        if (mask.isNotEmpty()) addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable) {
                if (formatting) return
                val masked = applyMask(s)
                if (masked != s.toString()) {
                    formatting = true
                    s.replace(0, s.length, masked)
                    formatting = false
                    setSelection(s.length)
                }
            }
        })
    }

    private fun applyMask(text: CharSequence): String {
        // Only '#' takes a typed character here, while the MaskedEditText library also reads
        // app:char_representation to choose another placeholder, which this stub ignores.
        val literals = mask.filter { it != '#' }
        val typed = text.filter { it !in literals }.take(mask.length - literals.length)
        val out = StringBuilder()
        var next = 0
        for (m in mask) {
            if (next == typed.length) break
            out.append(if (m == '#') typed[next++] else m)
        }
        return out.toString()
    }
}
