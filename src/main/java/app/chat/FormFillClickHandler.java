/*
 * Click action that dispatches on the held Suggestion: a SendSuggestion submits its text through
 * the ChatViewModel, a NavigateState hands onAction a NavigateTo for route "quote/verify", and any
 * other subtype throws NoWhenBranchMatchedException.
 */
package app.chat;

import com.nordedex.congo.data.model.FormFillAction;
import kotlin.NoWhenBranchMatchedException;

public final class FormFillClickHandler implements kotlin.jvm.functions.Function0 {
    public final Suggestion $state;
    public final ChatViewModel $this_FormFillCta;
    public final kotlin.jvm.functions.Function1 $onAction;

    public FormFillClickHandler(Suggestion suggestion, ChatViewModel chatViewModel, kotlin.jvm.functions.Function1 onAction) {
        this.$state = suggestion;
        this.$this_FormFillCta = chatViewModel;
        this.$onAction = onAction;
    }

    @Override
    public final Object invoke() {
        Suggestion state = this.$state;
        if (state instanceof SendSuggestion) {
            String text = ((SendSuggestion) state).getText();
            this.$this_FormFillCta.submitUserMessage(text, false);
        } else {
            if (!(state instanceof NavigateState)) {
                throw new NoWhenBranchMatchedException();
            }
            // The route and label match the text that NavigateState.toString prints.
            FormFillAction.NavigateTo navigateTo = new FormFillAction.NavigateTo("quote/verify", "V\u00e9rifier un devis");
            this.$onAction.invoke(navigateTo);
        }
        return kotlin.Unit.INSTANCE;
    }
}
