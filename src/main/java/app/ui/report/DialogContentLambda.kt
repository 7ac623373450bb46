/*
 * Wraps a ReportDialog call as a composable function object: invoking it with a Composer passes on
 * the stored visibility, dismiss callback and model, with 1 ORed into the saved flags.
 */
package app.ui.report

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class DialogContentLambda(
    private val visible:Boolean,
    private val onDismiss:()->Unit,
    private val model:DialogModel,
    private val flags:Int,
    // both variants recompose the same dialog
    private val variant:Int
):Function2<Composer,Int,Unit>{
    override fun invoke(composer:Composer,p:Int){
        ReportDialog(this.visible,this.onDismiss,this.model,composer,updateChangedFlags(this.flags or 1))
    }
}
