package app.chat

/** Suggestion proposée sous le chat de l'assistant : un texte à envoyer ou un écran à ouvrir. */
abstract class Suggestion
