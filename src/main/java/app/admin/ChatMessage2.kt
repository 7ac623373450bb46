package app.admin

/** Message du fil de l'assistant admin : question de l'administrateur ([UserMessage]) ou réponse de l'IA ([AssistantMessage]). */
interface ChatMessage2
