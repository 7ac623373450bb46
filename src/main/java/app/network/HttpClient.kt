package app.network

/** Client HTTP de l'app, fourni par app.di : c'est le client OkHttp. */
typealias HttpClient = okhttp3.OkHttpClient
