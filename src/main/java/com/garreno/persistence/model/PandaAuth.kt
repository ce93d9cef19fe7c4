package com.garreno.persistence.model

/**
 * Body posted with TransferApi.downloadPandaFile; no caller fills it yet.
 */
class PandaAuth
